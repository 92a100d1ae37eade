/*
 * Tela da mesa.
 */
package br.com.calrerix.jogos.cartas.view;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.TextField;

public class MesaCachetaView extends BaseFxml {

    @FXML
    private TextField txtboxMensagem;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
    }

    public TextField getTxtboxMensagem() {
        return txtboxMensagem;
    }

    public void processarTarefaMesa() {
    }

    @Override
    public int largura() {
        return 1024;
    }

    @Override
    public int altura() {
        return 768;
    }
}
