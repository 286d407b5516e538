/*
 * Callback interface that receives one Packet each time an event fires.
 */
package app.ui;

public interface ItemListener {
   void onEvent(Packet item);
}
