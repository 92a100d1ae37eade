/*
 * Drives one brick-breaker view through a brick hit and then through losing every ball, all inside
 * naTela. It checks the brick count, score, vertical speed, lives and final state after each
 * atualizar step. The test moves the ball by setting its centre and speed directly, then calls
 * atualizar once per step.
 */
package br.com.calrerix.jogos.quebratijolo.view;

import static br.com.calrerix.jogos.ServidorTeste.naTela;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.calrerix.jogos.quebratijolo.Config;

import javafx.application.Platform;
import javafx.scene.Group;
import javafx.scene.shape.Rectangle;

import org.junit.jupiter.api.Test;

class QuebraTijoloViewTest {

    @Test
    void tijoloAtingidoSomeEPontuaEBolaPerdidaCustaVidaAteOFim() throws Exception {
        // Starts the JavaFX toolkit for this test. Platform.startup throws IllegalStateException
        // if the toolkit is already running in this JVM.
        Platform.startup(() -> {
        });
        naTela(() -> {
            Config.initialize();
            QuebraTijoloView jogo = new QuebraTijoloView(new Group());
            jogo.changeState(QuebraTijoloView.INICIO);
            assertEquals(Config.LINHAS * Config.COLUNAS, jogo.getTijolos().size());

            // a bola sobe até o tijolo de baixo da primeira coluna
            Rectangle tijolo = jogo.getTijolos().get(jogo.getTijolos().size() - Config.COLUNAS);
            // Taking size minus COLUNAS picks a brick in the last row, provided the list is filled
            // row by row.
            jogo.bola.setCenterX(tijolo.getX() + 20);
            // The ball's centre sits one radius plus 2 below the brick's bottom edge, so its top
            // is 2 units under the brick. One upward step of VELOCIDADE in atualizar is expected
            // to reach the brick.
            jogo.bola.setCenterY(tijolo.getY() + tijolo.getHeight() + Config.RAIO_BOLA + 2);
            jogo.velocidadeX = 0;
            jogo.velocidadeY = -Config.VELOCIDADE;
            jogo.atualizar();
            assertEquals(Config.LINHAS * Config.COLUNAS - 1, jogo.getTijolos().size());
            assertEquals(Config.PONTOS_TIJOLO, jogo.getPontos());
            // The hit turns the vertical speed from -VELOCIDADE into +VELOCIDADE.
            assertEquals(Config.VELOCIDADE, jogo.velocidadeY);

            // Each pass puts the ball one radius below ALTURA while it moves down, and expects one
            // life fewer. There are VIDAS passes, so the last one expects 0 lives.
            for (int vida = Config.VIDAS - 1; vida >= 0; vida--) {
                jogo.bola.setCenterY(Config.ALTURA + Config.RAIO_BOLA);
                jogo.velocidadeY = Config.VELOCIDADE;
                jogo.atualizar();
                assertEquals(vida, jogo.getVidas());
            }
            assertEquals(QuebraTijoloView.FIM, jogo.getEstado());
            // naTela takes a block that returns a value, so null is returned here.
            return null;
        });
    }
}
