/*
 * Integration tests for ConsumoRestSingleton, run against the local test server started once by
 * ServidorTeste. They cover login by nickname and password, by access code and as an automatic
 * player, and the refusal reasons sent back by the server. They also cover listing and counting
 * the players in a game with their table and seat, spotting a replaced session, and failing
 * without a checked exception when the server is unreachable. All tests use the same client from
 * getInstancia and the same server data, so logins and game entries made by one test are still
 * there for the others.
 */
package br.com.calrerix.jogos.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.lib.excecao.LoginException;

import java.io.UncheckedIOException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConsumoRestSingletonTest {

    private final ConsumoRestSingleton rest = ConsumoRestSingleton.getInstancia();

    @BeforeAll
    static void iniciar() throws Exception {
        ServidorTeste.iniciar();
    }

    @Test
    void autenticaPorApelidoCodigoEAutomaticoERecusaComMotivoDoServidor() throws Exception {
        IJogador maria = rest.autenticacao("maria", "maria123");
        assertEquals("maria", maria.getApelido());
        assertEquals(SexoType.FEMININO, maria.getSexo());
        assertFalse(maria.isAutomatico());

        assertEquals("ana", rest.autenticacaoPorCodigo("ANA1ABC2DEF3GHI4JKL5").getApelido());

        IJogador robo = rest.autenticacaoAutomatica();
        assertTrue(robo.isAutomatico());
        // The first automatic account is still in use, so the second automatic login must get a
        // different id.
        assertTrue(rest.autenticacaoAutomatica().getId() != robo.getId(), "uma conta automática em uso não é dada de novo");

        // The message is the server's refusal text, carried unchanged in the LoginException.
        LoginException recusa = assertThrows(LoginException.class, () -> rest.autenticacao("maria", "errada"));
        assertEquals("Apelido ou senha inválidos.", recusa.getMessage());
        assertThrows(LoginException.class, () -> rest.autenticacaoPorCodigo("NAO1EXI2STE3XXX4YYY5"));
    }

    @Test
    void listaEContaQuemEstaEmCadaJogoComMesaECadeira() throws Exception {
        IJogador joao = rest.autenticacao("joao", "joao123");
        // Game and seat go out as ordinals. The list read back turns the seat ordinal into
        // CadeiraMesaType again.
        rest.atualizaAcesso(joao.getId(), JogoType.CACHETA.ordinal(), 7, CadeiraMesaType.CADEIRA3.ordinal());

        List<JogadorListaForm> lista = rest.carregaListaJogador(JogoType.CACHETA.ordinal());
        // A size of 1 only holds if no other test has put a player into CACHETA.
        assertEquals(1, lista.size());
        assertEquals("joao", lista.get(0).getApelido());
        assertEquals(7, lista.get(0).getMesaId());
        assertEquals(CadeiraMesaType.CADEIRA3, lista.get(0).getCadeiraMesaType());
        assertEquals(1, rest.quantidadeJogador(JogoType.CACHETA.ordinal()));

        // Passing game 0 takes joao out of every game, so the count for CACHETA drops to zero.
        rest.atualizaAcesso(joao.getId(), 0, 0, 0);
        assertEquals(0, rest.quantidadeJogador(JogoType.CACHETA.ordinal()));
    }

    @Test
    void sessaoFicaSubstituidaQuandoAMesmaContaEntraDeNovo() throws Exception {
        rest.autenticacao("pedro", "pedro123");
        // Right after its own login, the client's session is the current one.
        assertFalse(rest.isSessaoSubstituida());

        // outro computador entra com a mesma conta
        java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(
                java.net.URI.create("http://127.0.0.1:18089/jogos/autenticacao?apelido=pedro&senha=pedro123")).build(),
                java.net.http.HttpResponse.BodyHandlers.discarding());

        // The second login was sent with a plain HttpClient straight to the test server on port
        // 18089. The account then got a new session, so the client's session now reads as
        // replaced.
        assertTrue(rest.isSessaoSubstituida());
    }

    @Test
    void servidorForDoArFalhaSemExcecaoVerificada() {
        // The saved address is put back in the finally block, so later tests still reach the test
        // server.
        String endereco = System.getProperty("rest.url");
        // Nothing listens on port 1 of the loopback address, so the connection fails. The client
        // is expected to report this as an UncheckedIOException.
        System.setProperty("rest.url", "http://127.0.0.1:1/jogos");
        try {
            assertThrows(UncheckedIOException.class, () -> rest.autenticacao("joao", "joao123"));
        } finally {
            System.setProperty("rest.url", endereco);
        }
    }
}
