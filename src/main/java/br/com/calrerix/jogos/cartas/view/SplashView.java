/*
 * Runs the splash screen: a progress bar fills over 2.6 seconds with an eased animation while the
 * card fan opens. executarAoConcluir lets the caller run its next step once the bar is full, or at
 * once if the bar has already finished.
 */
package br.com.calrerix.jogos.cartas.view;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.scene.control.ProgressBar;
import javafx.util.Duration;

public class SplashView extends BaseFxml {

    private static final Duration DURACAO = Duration.seconds(2.6);

    @FXML
    private LequeCartas leque;
    @FXML
    private ProgressBar barraProgresso;

    private final Timeline progresso = new Timeline();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        KeyValue completo = new KeyValue(barraProgresso.progressProperty(), 1, Interpolator.EASE_BOTH);
        progresso.getKeyFrames().add(new KeyFrame(DURACAO, completo));
        progresso.play();
        leque.abrir();
    }

    public void executarAoConcluir(Runnable acao) {
        // setOnFinished replaces any earlier handler, so while running only the latest action is
        // kept. Once the animation has stopped, the action runs immediately on the caller's
        // thread.
        if (progresso.getStatus() == Animation.Status.RUNNING) {
            progresso.setOnFinished(evento -> acao.run());
            return;
        }
        acao.run();
    }

    @Override
    public int largura() {
        return 560;
    }

    @Override
    public int altura() {
        return 420;
    }
}
