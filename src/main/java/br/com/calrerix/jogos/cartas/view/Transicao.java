/*
 * Swaps a window's scene with a 320 ms fade-in of the new root over a dark fill, and rescales the
 * window when that root is a QuadroEscalavel.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.animation.FadeTransition;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.util.Duration;

public final class Transicao {

    private static final Duration DURACAO = Duration.millis(320);
    private static final Color FUNDO = Color.web("#0b1220");

    private Transicao() {
    }

    public static void exibir(Stage janela, Scene cena) {
        FadeTransition surgir = new FadeTransition(DURACAO, cena.getRoot());
        surgir.setFromValue(0);
        surgir.setToValue(1);
        cena.setFill(FUNDO);
        cena.getRoot().setOpacity(0);
        janela.setScene(cena);
        // The scene is attached first, because ajustar sizes the window to the scene and reads its
        // window position.
        ajustarEscala(janela, cena);
        surgir.play();
    }

    private static void ajustarEscala(Stage janela, Scene cena) {
        if (cena.getRoot() instanceof QuadroEscalavel quadro) {
            quadro.ajustar(janela);
        }
    }
}
