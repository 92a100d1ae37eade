/*
 * Keeps one lazily built help panel that lists keyboard shortcuts and shows it above the content
 * of a given AnchorPane. The panel is never removed: Sair only sends it behind its siblings, and
 * mostrar adds it once and then brings it forward again, so every showing reuses the same nodes.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class AjudaCachetaView {

    private static AjudaCachetaView instancia;

    /**
     * These nodes live as long as the single instance does, and their fields are visible to the
     * package.
     */
    Label lblTitulo = new Label("Teclas de Atalho");
    Label lblCorpo;
    Button btnSair;

    Pane pane;

    public static AjudaCachetaView getInstancia() {
        if (instancia == null) {
            instancia = new AjudaCachetaView();
        }
        return instancia;
    }

    private AjudaCachetaView() {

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
        // (600 − 120) / 2 = 240 centres the button horizontally, and 460 + 30 leaves a margin of
        // 10 pixels at the bottom.
        btnSair.setLayoutX(240);
        btnSair.setLayoutY(460);
        btnSair.getStyleClass().add("botao-neutro");
        btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent evento) {
                // The handler reads the pane field when a click happens, so pane is already set
                // even though it is assigned further down.
                pane.toBack();
            }
        });

        pane = new Pane();
        Estilo.vestirCaixa(pane);
        // Subtracting half of the 600×500 panel size centres it on BaseView's minimum width and
        // height.
        pane.setLayoutX((BaseView.LARGURA_MINIMO / 2.0) - 300);
        pane.setLayoutY((BaseView.ALTURA_MINIMO / 2.0) - 250);
        pane.setPrefSize(600, 500);
        pane.getChildren().addAll(lblTitulo, lblCorpo, btnSair);
    }

    public void mostrar(AnchorPane anchorPane) {
        // Adding a node that is already in the list would throw, hence the check. Passing a
        // different AnchorPane moves the panel there, because a JavaFX node has only one parent.
        if (!anchorPane.getChildren().contains(pane)) {
            anchorPane.getChildren().add(pane);
        }
        pane.toFront();
    }
}
