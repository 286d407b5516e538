/*
 * Handles inventory packets and sends their results to Controller.view, InventoryPanel and a list
 * popup. showScreen sets the inventory and grid modes, opens a panel and makes the shared instance
 * the controller's listener, so later packets reach onEvent. Every packet except 37 starts with
 * two status bytes, which InventoryPanel.checkResponse must accept before the body is read. The
 * static block creates the instance, and clears sets it to null.
 */
package app.ui;

import java.util.Vector;

public final class PacketHandler extends BaseHandler implements ItemListener {
    private static PacketHandler instance;

    public static void showScreen(int tab) {
        InventoryPanel.mode = 2;
        GridScreen.displayMode = 0;
        // Any nonzero tab opens the equipment panel, which is created once and reused after that.
        if (tab == 0) {
            ItemListScreen.setTitle(3, StoragePanel.getInstance());
        } else if (EquipmentPanel.instance == null) {
            EquipmentPanel.instance = new EquipmentPanel();
            ItemListScreen.setTitle(2, EquipmentPanel.instance);
        } else {
            ItemListScreen.setTitle(2, EquipmentPanel.instance);
        }

        Controller.instance.listener = instance;
    }

    public final void onEvent(Packet packet) {
        // These stay -1 for packet 37, which has no header, and are still passed to checkResponse.
        byte status = -1;
        byte detail = -1;

        try {
            // Packet 37 carries no status header
            if (packet.id != 37) {
                status = packet.reader().readByte();
                detail = packet.reader().readByte();
            }

            // checkResponse runs first for every packet, even 37, whose handling ignores the
            // result; unknown ids reach default and do nothing.
            if (InventoryPanel.checkResponse(status, detail) || packet.id == 37) {
                switch (packet.id) {
                    case 20: {
                        byte slot = packet.reader().readByte();
                        int itemId = packet.reader().readInt();
                        // The canvas is refreshed before the view opens the slot and is shown.
                        b.main.GameCanvas.refresh();
                        Controller.view.openSlot(itemId, slot);
                        Controller.view.show();
                        return;
                    }
                    case 21: {
                        int itemId = packet.reader().readInt();
                        byte level = packet.reader().readByte();
                        byte grade = packet.reader().readByte();
                        int value = packet.reader().readInt();
                        // Unlike 22, 23 and 25, this case leaves the pending request open because
                        // it never calls finishRequest.
                        Controller.view.updateSlot(itemId, level, grade, value);
                        return;
                    }
                    case 22: {
                        int itemId = packet.reader().readInt();
                        byte level = packet.reader().readByte();
                        byte grade = packet.reader().readByte();
                        Controller.view.updateSlot(itemId, level, grade, -1);
                        Item item = InventoryPanel.findItem(itemId);
                        // The message is the item name followed by a fixed suffix.
                        Controller.view.showMessage(item.name + Texts.upgradedSuffix);
                        InventoryPanel.finishRequest();
                        return;
                    }
                    case 23: {
                        // This int is read only to move the stream on to the text.
                        packet.reader().readInt();
                        String message = packet.reader().readUTF();
                        Controller.view.showMessage(message);
                        InventoryPanel.finishRequest();
                        return;
                    }
                    case 25:
                        Controller.view.showMessage(Texts.upgradeFailed);
                        InventoryPanel.finishRequest();
                        return;
                    case 37: {
                        Vector lines = new Vector();

                        // Each entry is 13 bytes (result, item id, gain, bonus) and adds two
                        // lines, a title and a summary, until the stream runs out.
                        while(packet.reader().available() > 0) {
                            byte result = packet.reader().readByte();
                            int itemId = packet.reader().readInt();
                            int gain = packet.reader().readInt();
                            int bonus = packet.reader().readInt();
                            Item item = InventoryPanel.findItem(itemId);
                            // The stored value changes before the text is built, so an exception
                            // later in the loop leaves earlier entries applied.
                            item.setValue(item.value + gain);
                            // baseValue is scaled by 100 as well, so this is gain / baseValue in
                            // integer division; e.g. gain 50 and baseValue 20 give 5000/2000 = 2.
                            int percent = gain * 100 / (item.baseValue * 100);
                            String title = item.name;
                            // A result other than 0, -1 or 1 leaves the title as the bare name.
                            if (result == 0) {
                                title = title + ": " + Texts.statusZero;
                            } else if (result == -1) {
                                title = title + ": " + Texts.statusMinus;
                            } else if (result == 1) {
                                title = title + ": " + Texts.statusPlus;
                            }

                            lines.addElement(title);
                            String summary;
                            // The no-change text is used only when gain and bonus are both zero;
                            // otherwise the signs are written explicitly, e.g. percent 2 and bonus
                            // -3 give percentLabel+2%   bonusLabel-3 followed by unitText and a
                            // period.
                            if (gain == 0 && bonus == 0) {
                                summary = Texts.noChangeText;
                            } else {
                                summary = Texts.percentLabel;
                                if (percent >= 0) {
                                    summary = summary + "+" + percent;
                                } else {
                                    summary = summary + percent;
                                }

                                summary = summary + "%   " + Texts.bonusLabel;
                                if (bonus >= 0) {
                                    summary = summary + "+" + bonus;
                                } else {
                                    summary = summary + bonus;
                                }

                                summary = summary + Texts.unitText + ".";
                            }

                            lines.addElement(summary);
                        }

                        ListPopup.getInstance().show(lines);
                        return;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception, including a read past the end, is printed and the rest of the packet
            // is dropped.
            e.printStackTrace();
        }

    }

    public static void clears() {
        instance = null;
    }

    static {
        // When the class loads, the shared instance is created right after registration.
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        instance = new PacketHandler();
    }
}
