// Stand-in for the game server (a host that is not rebuilt here): it answers each request with the
// reply packets that a text script lists for it, and prints each request it gets.
// Run: java stubs/GameServer.java PORT SCRIPT
// Packets both ways: byte id, short length, payload. Script lines:
//   on ID [FIELD ...]     a rule for request ID whose payload starts with these fields
//   reply ID [FIELD ...]  a packet sent back for the rule above (any number of them)
// Fields: b:N byte, s:N short, i:N int, l:N long, u:TEXT UTF string ('_' stands for a space),
// x:HEX raw bytes.
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public class GameServer {
    static final List<byte[]> ruleKeys = new ArrayList<>();
    static final List<List<byte[]>> ruleReplies = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get(args[1]))) {
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("on")) {
                ruleKeys.add(packet(words));
                ruleReplies.add(new ArrayList<>());
            } else if (words[0].equals("reply")) {
                ruleReplies.get(ruleReplies.size() - 1).add(packet(words));
            }
        }
        try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on " + server.getLocalPort());
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client)).start();
            }
        }
    }

    // The id byte followed by the encoded fields.
    static byte[] packet(String[] words) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(Integer.parseInt(words[1]));
        for (int i = 2; i < words.length && !words[i].startsWith("#"); i++) {
            String value = words[i].substring(2);
            switch (words[i].charAt(0)) {
                case 'b': out.writeByte(Integer.parseInt(value)); break;
                case 's': out.writeShort(Integer.parseInt(value)); break;
                case 'i': out.writeInt(Integer.parseInt(value)); break;
                case 'l': out.writeLong(Long.parseLong(value)); break;
                case 'u': out.writeUTF(value.replace('_', ' ')); break;
                case 'x': for (int j = 0; j < value.length(); j += 2) out.writeByte(Integer.parseInt(value.substring(j, j + 2), 16)); break;
                default: throw new IOException("bad field " + words[i]);
            }
        }
        return bytes.toByteArray();
    }

    static void serve(Socket client) {
        try (client) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            DataOutputStream out = new DataOutputStream(client.getOutputStream());
            while (true) {
                byte[] request = new byte[1];
                request[0] = in.readByte();
                byte[] payload = new byte[in.readShort()];
                in.readFully(payload);
                request = Arrays.copyOf(request, 1 + payload.length);
                System.arraycopy(payload, 0, request, 1, payload.length);
                StringBuilder text = new StringBuilder("request " + request[0]);
                for (byte b : payload) text.append(String.format(" %02x", b));
                System.out.println(text);
                for (int r = 0; r < ruleKeys.size(); r++) {
                    byte[] key = ruleKeys.get(r);
                    if (key.length <= request.length && Arrays.equals(key, Arrays.copyOf(request, key.length))) {
                        for (byte[] reply : ruleReplies.get(r)) {
                            out.writeByte(reply[0]);
                            out.writeShort(reply.length - 1);
                            out.write(reply, 1, reply.length - 1);
                        }
                        out.flush();
                        break;
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("client left");
        }
    }
}
