package br.com.calrerix.jogos.cartas.transmissao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import org.junit.jupiter.api.Test;

class MensageriaTest {

    @Test
    void conectaNoBrokerEOJogadorRecebeOProprioAvisoDeEntrada() throws Exception {
        ServidorTeste.iniciar();
        IJogador joao = ConsumoRestSingleton.getInstancia().autenticacao("joao", "joao123");
        JogadorSingleton.setInstancia(joao);
        JogoFachada.setJogoType(JogoType.TRUCO);
        JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
        ConsumoRestSingleton.getInstancia().atualizaAcesso(joao.getId(), JogoType.TRUCO.ordinal(), 0, 0);

        ProcessamentoEnvio.getInstancia().iniciar();
        ProcessamentoRecebimento.getInstancia().iniciar();
        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());

        ServidorTeste.esperar(() -> BackGroundThread.processarSala);
        assertEquals("joao", JogoFachada.getInstancia().getListaJogadores().get(0).getApelido());
    }
}
