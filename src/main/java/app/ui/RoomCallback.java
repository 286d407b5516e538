package app.ui;

// What a list opened with a title stands for (the room list's owner).
public interface RoomCallback {
}
