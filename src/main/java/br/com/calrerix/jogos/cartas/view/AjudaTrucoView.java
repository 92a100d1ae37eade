/*
 * Keeps a single, lazily built panel of keyboard shortcuts and raises it over a given AnchorPane.
 * Sair never detaches the panel, it only pushes it behind its siblings. Each call to mostrar
 * attaches the panel if it is missing and brings it to the front, so the same nodes serve every
 * showing.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class AjudaTrucoView {

    private static AjudaTrucoView instancia;

    /**
     * These nodes are created once for the single instance, and their fields are visible to the
     * package.
     */
    Label lblTitulo = new Label("Teclas de Atalho");
    Label lblCorpo;
    Button btnSair;

    Pane pane;

    public static AjudaTrucoView getInstancia() {
        if (instancia == null) {
            instancia = new AjudaTrucoView();
        }
        return instancia;
    }

    private AjudaTrucoView() {

        lblTitulo.getStyleClass().add("destaque");
        lblTitulo.relocate(12, 10);

        lblCorpo = new Label();
        lblCorpo.setLayoutX(12);
        lblCorpo.setLayoutY(41);
        lblCorpo.setText(
                "ALT+1 - Jogar Carta da Esquerda" + '\n' +
                        "ALT+2 - Jogar Carta do Centro" + '\n' +
                        "ALT+3 - Jogar Carta da Direita" + '\n' +
                        "ALT+8 - Esconder Carta da Esquerda" + '\n' +
                        "ALT+9 - Esconder Carta do Centro" + '\n' +
                        "ALT+0 - Esconder Carta da Direita" + '\n' +
                        "F5 - Sinal de Zap    " + '\n' +
                        "F6 - Sinal de Escorpeta" + '\n' +
                        "F7 - Sinal de Espada" + '\n' +
                        "F8 - Sinal de Ourinho" + '\n' +
                        "CTRL+1 - Sinal de ÁS" + '\n' +
                        "CTRL+2 - Sinal de Dois" + '\n' +
                        "CTRL+3 - Sinal de Três" + '\n' +
                        "F12 - Trucar / Seis / Nove / Doze" + '\n' +
                        "" + '\n' +
                        "");

        btnSair = new Button("Sair");
        btnSair.setPrefSize(120, 30);
        // Centred because (600 − 120) / 2 = 240; the bottom at 460 + 30 = 490 sits 10 pixels above
        // the panel's edge.
        btnSair.setLayoutX(240);
        btnSair.setLayoutY(460);
        btnSair.getStyleClass().add("botao-neutro");
        btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent evento) {
                // pane is read when the click happens, by which time the constructor has assigned
                // it below.
                pane.toBack();
            }
        });

        pane = new Pane();
        Estilo.vestirCaixa(pane);
        // The offsets of 300 and 250 are half the panel's 600×500 size, which centres it on
        // BaseView's minimum area.
        pane.setLayoutX((BaseView.LARGURA_MINIMO / 2.0) - 300);
        pane.setLayoutY((BaseView.ALTURA_MINIMO / 2.0) - 250);
        pane.setPrefSize(600, 500);
        pane.getChildren().addAll(lblTitulo, lblCorpo, btnSair);
    }

    public void mostrar(AnchorPane anchorPane) {
        // The check avoids the exception JavaFX throws on a duplicate child. A different
        // AnchorPane takes the panel away from its previous parent.
        if (!anchorPane.getChildren().contains(pane)) {
            anchorPane.getChildren().add(pane);
        }
        pane.toFront();
    }
}
