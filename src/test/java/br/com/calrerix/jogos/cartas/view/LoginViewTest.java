/*
 * Walks the login screen end to end against the test server: field validation, a wrong password,
 * an unreachable server, then login by access code into the lobby. Widgets are read and driven
 * through naTela on the JavaFX thread, and esperarTela polls for results that arrive after a
 * server reply. The system property rest.url is switched for a moment to force a connection
 * failure, so its old value is saved and put back afterwards.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static br.com.calrerix.jogos.ServidorTeste.naTela;
import static br.com.calrerix.jogos.ServidorTeste.procurar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.calrerix.jogos.ServidorTeste;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.Test;

class LoginViewTest {

    /**
     * Expected messages come from the same resource bundle as the application, so changes in
     * wording do not break the assertions.
     */
    private final ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");

    @Test
    void aberturaLevaAoLoginQueValidaRecusaEEntraNoSalao() throws Exception {
        ServidorTeste.abrirAplicacao(Map.of());
        // procurar can fail while the first scene is still loading, so a failure counts as "not
        // ready yet".
        ServidorTeste.esperar(() -> {
            try {
                return procurar("txtLogin") != null;
            } catch (Exception ex) {
                return false;
            }
        });
        TextField login = procurar("txtLogin");
        TextField senha = procurar("txtSenha");
        TextField codigo = procurar("txtCodigo");
        Button entrar = procurar("btnEntrar");
        Label mensagem = procurar("lblMensagem");

        // Ctrl+Shift+seta move a página 10 a partir de onde ela está
        Node pagina = naTela(() -> ((QuadroEscalavel) login.getScene().getRoot()).getChildrenUnmodifiable().get(0));
        for (int vez = 0; vez < 2; vez++) {
            // A key-released event with shift and control set, sent straight to the node. Two of
            // them move it from 0 to 20.
            naTela(() -> { Event.fireEvent(pagina, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.RIGHT, true, true, false, false)); return null; });
        }
        assertEquals(20.0, naTela(() -> pagina.getLayoutX()));
        // The position is put back so the rest of the scenario sees the normal layout.
        naTela(() -> { pagina.setLayoutX(0); return null; });

        // An empty login is checked on the spot, so the message is already set when tentar reads
        // it.
        assertEquals(textos.getString("message.login.obrigatorio"), tentar(entrar, mensagem));
        naTela(() -> { login.setText("maria"); return null; });
        assertEquals(textos.getString("message.login.senhaObrigatoria"), tentar(entrar, mensagem));

        // The server's reply arrives later, hence the wait instead of reading the label at once.
        naTela(() -> { senha.setText("errada"); entrar.fire(); return null; });
        esperarTela(() -> "Apelido ou senha inválidos.".equals(mensagem.getText()));

        String endereco = System.getProperty("rest.url");
        // Port 1 on localhost normally has no listener, so the call fails and the generic failure
        // message appears.
        System.setProperty("rest.url", "http://127.0.0.1:1/jogos");
        naTela(() -> { entrar.fire(); return null; });
        esperarTela(() -> textos.getString("message.login.falha").equals(mensagem.getText()));
        System.setProperty("rest.url", endereco);

        // outro jogador já está na sala do truco
        HttpClient http = HttpClient.newHttpClient();
        // ana logs in and is marked in game 1, table 0, chair 0, so the truco card later shows one
        // player online.
        http.send(HttpRequest.newBuilder(URI.create(endereco + "/autenticacao?apelido=ana&senha=ana123")).build(), HttpResponse.BodyHandlers.discarding());
        http.send(HttpRequest.newBuilder(URI.create(endereco + "/atualizaAcesso?jogadorId=4&jogoId=1&mesaId=0&cadeira=0")).build(), HttpResponse.BodyHandlers.discarding());

        // o código vale mais que apelido e senha
        naTela(() -> { codigo.setText("JOA1ABC2DEF3GHI4JKL5"); entrar.fire(); return null; });
        esperarTela(() -> procurar("lblNomeJogador") != null);
        // The code alone identifies joao, even though the login and password fields still hold
        // maria and errada.
        assertEquals("joao", ((Label) procurar("lblNomeJogador")).getText());
        Node truco = procurar("cartaoTruco");
        Node domino = procurar("cartaoDomino");
        esperarTela(() -> "1 online".equals(((Label) truco.lookup(".situacao")).getText()));
        // The domino card shows a coming-soon text instead of a player count.
        assertEquals(textos.getString("label.lobby.emBreve"), naTela(() -> ((Label) domino.lookup(".situacao")).getText()));
    }

    /**
     * Fires the button and reads the label in a single FX call, so it only fits checks that set
     * the message before fire returns.
     */
    private String tentar(Button entrar, Label mensagem) throws Exception {
        return naTela(() -> {
            entrar.fire();
            return mensagem.getText();
        });
    }
}
