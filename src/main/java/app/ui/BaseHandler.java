package app.ui;

// A handler of the server's packets.
public abstract class BaseHandler {
}
