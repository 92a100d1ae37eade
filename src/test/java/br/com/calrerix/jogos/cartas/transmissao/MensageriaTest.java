/*
 * Runs the messaging against the stub server: conectar logs joao in over REST, makes him the
 * session player at a truco table with no chair, records his access to truco table 0, and starts
 * sending and receiving once for all tests. One test checks that joao's own room-entry notice
 * comes back and makes the room reload; the other starts extra receivers as other players and
 * checks that room chat reaches the same game but not another one.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import jakarta.jms.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MensageriaTest {

    private static IJogador joao;

    @BeforeAll
    static void conectar() throws Exception {
        ServidorTeste.iniciar();
        // A real login through the stub, which also stores joao's session in ConsumoRestSingleton.
        joao = ConsumoRestSingleton.getInstancia().autenticacao("joao", "joao123");
        JogadorSingleton.setInstancia(joao);
        JogoFachada.setJogoType(JogoType.TRUCO);
        JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
        // Table 0 and chair 0 record joao as being in the truco room rather than at a table.
        ConsumoRestSingleton.getInstancia().atualizaAcesso(joao.getId(), JogoType.TRUCO.ordinal(), 0, 0);
        ProcessamentoEnvio.getInstancia().iniciar();
        ProcessamentoRecebimento.getInstancia().iniciar();
    }

    @Test
    void jogadorRecebeOProprioAvisoDeEntradaERecarregaASala() throws Exception {
        ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());

        // Once the flag is up, the reloaded list from the server must have joao first.
        ServidorTeste.esperar(() -> BackGroundThread.processarSala);
        assertEquals("joao", JogoFachada.getInstancia().getListaJogadores().get(0).getApelido());
    }

    @Test
    void chatDaSalaChegaSoAQuemEstaNaSalaDoMesmoJogo() throws Exception {
        List<String> mesmoJogo = receberComo(3, JogoType.TRUCO);
        List<String> outroJogo = receberComo(2, JogoType.CACHETA);
        // receberComo changes the session player and game type, so both are set back to joao and
        // truco before sending.
        JogadorSingleton.setInstancia(joao);
        JogoFachada.setJogoType(JogoType.TRUCO);

        DialogoSalaForm dialogo = new DialogoSalaForm();
        dialogo.setMensagem("\njoao: ola");
        ProcessamentoEnvio.getInstancia().enviar(dialogo);

        ServidorTeste.esperar(() -> mesmoJogo.size() == 1);
        // A half-second grace gives a chat sent to the wrong game time to arrive before asserting
        // that none did.
        Thread.sleep(500);
        assertEquals(List.of(), outroJogo);
    }

    /**
     * Um recebedor como o do programa, de outro jogador e outro jogo, que só guarda o que chega.
     */
    private static List<String> receberComo(long jogadorId, JogoType jogo) throws Exception {
        // Copy-on-write so the test thread can read the list while received messages are added to
        // it.
        List<String> recebidos = new CopyOnWriteArrayList<>();
        JogadorSingleton.setInstancia(new JogadorForm(jogadorId, "outro", SexoType.MASCULINO, false));
        JogoFachada.setJogoType(jogo);
        new RecebimentoTopico() {
            @Override
            public void onMessage(Message mensagem) {
                recebidos.add(mensagem.toString());
            }
        }.iniciar();
        return recebidos;
    }
}
