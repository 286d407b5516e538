package app.ui;

public interface ItemListener {
   void onEvent(ListItem item);
}
