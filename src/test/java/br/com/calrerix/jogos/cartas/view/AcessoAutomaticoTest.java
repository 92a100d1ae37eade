/*
 * Starts the client in automatic mode, with game, table and chair given as launch parameters, and
 * checks that it reaches the truco mineiro table on its own. Besides local state (the robot
 * nickname and the current game type), it reads the server's player list over REST to confirm the
 * seat at table 2, CADEIRA3.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.util.Map;

import org.junit.jupiter.api.Test;

class AcessoAutomaticoTest {

    @Test
    void jogadorAutomaticoVaiDoLoginAteACadeiraPedida() throws Exception {
        ServidorTeste.abrirAplicacao(Map.of("Automatico", "S", "Jogo", "TrucoMineiro", "Mesa", "2", "Cadeira", "3"));
        // Passes only when the truco view exists and is the stage's current scene, not merely
        // built.
        esperarTela(() -> Aplicacao.getInstancia().getMesaTrucoView() != null
                && Aplicacao.getInstancia().getStage().getScene() == Aplicacao.getInstancia().getMesaTrucoView().getScene());

        assertTrue(JogadorSingleton.getInstancia().isAutomatico());
        assertTrue(JogadorSingleton.getInstancia().getApelido().startsWith("Robo"));
        assertEquals(JogoType.TRUCO_MINEIRO, JogoFachada.getJogoType());
        // The list is requested by the game's ordinal, and its first entry is taken as this
        // player.
        var noServidor = ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoType.TRUCO_MINEIRO.ordinal()).get(0);
        assertEquals(2, noServidor.getMesaId());
        assertEquals(CadeiraMesaType.CADEIRA3, noServidor.getCadeiraMesaType());
    }
}
