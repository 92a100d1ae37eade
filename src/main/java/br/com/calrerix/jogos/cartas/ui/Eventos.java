/*
 * Produces mouse handlers that highlight a node while the pointer is over it. The enter handler
 * puts an inner shadow on the event source and the exit handler clears it, so the two are meant to
 * be installed as a pair on the same node.
 */
package br.com.calrerix.jogos.cartas.ui;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.effect.InnerShadow;
import javafx.scene.input.MouseEvent;

public class Eventos {
    
    /**
     * One effect instance is shared by every node highlighted through this object.
     */
    private final InnerShadow innerShadow = new InnerShadow();

    public EventHandler<MouseEvent> getOnMouseEnter() {
        return new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                Node carta = (Node) event.getSource();
                carta.setEffect(innerShadow);
            }
        };
    }

    public EventHandler<MouseEvent> getOnMouseExit() {
        return new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                Node carta = (Node) event.getSource();
                // Setting null removes every effect on the node, including one it had before the
                // pointer entered.
                carta.setEffect(null);
            }
        };
    }
}
