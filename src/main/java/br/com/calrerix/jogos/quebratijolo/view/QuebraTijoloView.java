/*
 * Tela do quebra-tijolo.
 */
package br.com.calrerix.jogos.quebratijolo.view;

import javafx.scene.Group;

public class QuebraTijoloView {

    public QuebraTijoloView(Group root) {
    }

    public void changeState(int estado) {
    }
}
