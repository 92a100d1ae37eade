package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static br.com.calrerix.jogos.ServidorTeste.procurar;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.util.Map;

import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

class AcessoAutomaticoTest {

    @Test
    void parametroAutomaticoEntraComUmaContaAutomaticaDoServidor() throws Exception {
        ServidorTeste.abrirAplicacao(Map.of("Automatico", "S"));
        esperarTela(() -> procurar("lblNomeJogador") != null);
        assertTrue(JogadorSingleton.getInstancia().isAutomatico());
        assertTrue(((Label) procurar("lblNomeJogador")).getText().startsWith("Robo"));
    }
}
