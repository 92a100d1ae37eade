/*
 * Desenha uma carta como o LequeCartas desenha os seus ases: um StackPane com o valor e o naipe no
 * canto e o naipe grande no meio, ou o verso de uma carta escondida.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.Carta;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public final class CartaFx {

    private static final double LARGURA = 64;
    private static final double ALTURA = 92;

    private CartaFx() {
    }

    public static StackPane desenhar(Carta carta) {
        Label indice = new Label(carta.valor() + "\n" + carta.getSimboloNaipe());
        indice.getStyleClass().add("carta-indice");
        StackPane.setAlignment(indice, Pos.TOP_LEFT);

        Label naipe = new Label(carta.getSimboloNaipe());
        naipe.getStyleClass().add("carta-naipe");

        StackPane face = new StackPane(naipe, indice);
        face.getStyleClass().addAll("carta", carta.isVermelha() ? "carta-vermelha" : "carta-preta");
        face.setPrefSize(LARGURA, ALTURA);
        face.setMaxSize(LARGURA, ALTURA);
        return face;
    }

    public static StackPane desenharVerso() {
        StackPane verso = new StackPane();
        verso.getStyleClass().addAll("carta", "carta-verso");
        verso.setPrefSize(LARGURA, ALTURA);
        verso.setMaxSize(LARGURA, ALTURA);
        return verso;
    }
}
