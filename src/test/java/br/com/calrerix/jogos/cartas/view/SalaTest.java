/*
 * Covers the four-table truco lobby in a running client: the salon list and table grid, paging
 * between salons, updates pushed from the server when someone sits, the lobby chat, and taking a
 * seat as visitor or player. Another player is created by plain HTTP calls to the test server, and
 * a SentouCadeiraForm sent through ProcessamentoEnvio prompts the clients to reload. Server state
 * is read back through ConsumoRestSingleton and polled with esperar, because seat changes reach
 * the server asynchronously.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static br.com.calrerix.jogos.ServidorTeste.naTela;
import static br.com.calrerix.jogos.ServidorTeste.procurar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.TilePane;

import org.junit.jupiter.api.Test;

class SalaTest {

    @Test
    void salaMostraSaloesEMesasRecebeEventosEChatESentaNaCadeira() throws Exception {
        ServidorTeste.abrirAplicacao(Map.of("Automatico", "S", "Jogo", "Truco"));
        esperarTela(() -> Aplicacao.getInstancia().getSala4MesaView() != null);
        Sala4MesaView sala = Aplicacao.getInstancia().getSala4MesaView();
        ListView<String> saloes = procurar("lstviewSalao");
        TilePane grade = procurar("gradeMesas");
        assertEquals("Truco", ((Label) procurar("lblJogo")).getText());
        // Each salon holds ten tables and is labelled with its first and last table joined by an
        // en dash.
        assertEquals("001\u2013010", saloes.getItems().get(0));
        // The number of salons is the game's table count divided by ten.
        assertEquals(JogoType.TRUCO.getQuantidadeMesas() / 10, saloes.getItems().size());

        // o primeiro e o último salão param ali; próximo vai às mesas 011-020
        naTela(() -> { ((Button) procurar("btnSalaoAnterior")).fire(); return null; });
        // Previous on the first salon does nothing, so the salon number stays at 1.
        assertEquals(1, JogoFachada.getInstancia().getNumeroSalao());
        naTela(() -> { ((Button) procurar("btnProximoSalao")).fire(); return null; });
        // Grid child 0 is the first table of salon 2, table 011.
        assertEquals("011", numeroMesa(grade, 0));
        // Selecting the row is not enough on its own; the click is what switches the lobby to the
        // fifth salon.
        naTela(() -> { saloes.getSelectionModel().select(4); Event.fireEvent(saloes, clique()); return null; });
        naTela(() -> { ((Button) procurar("btnProximoSalao")).fire(); return null; });
        // The fifth salon is the last one, so Next leaves it at 5, with table 041 first in the
        // grid.
        assertEquals(5, JogoFachada.getInstancia().getNumeroSalao());
        assertEquals("041", numeroMesa(grade, 0));

        // outra pessoa senta na mesa 42: o aviso recarrega a lista e a mesa
        String endereco = System.getProperty("rest.url");
        HttpClient http = HttpClient.newHttpClient();
        http.send(HttpRequest.newBuilder(URI.create(endereco + "/autenticacao?apelido=ana&senha=ana123")).build(), HttpResponse.BodyHandlers.discarding());
        // ana sits at table 42, chair 2, in game 1, set directly on the server.
        http.send(HttpRequest.newBuilder(URI.create(endereco + "/atualizaAcesso?jogadorId=4&jogoId=1&mesaId=42&cadeira=2")).build(), HttpResponse.BodyHandlers.discarding());
        // This broadcast prompts the reload checked below. List entries read as a three-digit
        // table number, a dash and the nickname.
        ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());
        esperarTela(() -> ((ListView<?>) procurar("lstviewListaJogadores")).getItems().contains("042 - ana"));
        // Grid child 1 is table 42 in salon 5, and its chair labels must now include ana.
        esperarTela(() -> grade.getChildren().get(1).lookupAll(".cadeira-apelido").stream().anyMatch(apelido -> "ana".equals(((Label) apelido).getText())));

        // chat da sala: Enter envia, em branco não
        TextField mensagem = sala.getTxtboxMensagem();
        TextArea historico = sala.getTxtareaHistorico();
        // Enter on blank text sends nothing; a history holding exactly one line proves it.
        naTela(() -> { mensagem.setText("   "); Event.fireEvent(mensagem, enter()); mensagem.setText("boa tarde"); Event.fireEvent(mensagem, enter()); return null; });
        esperarTela(() -> historico.getText().equals("\n" + JogadorSingleton.getInstancia().getApelido() + ": boa tarde"));

        // a cadeira 2 da mesa 42 está ocupada: quem clica nela fica de visitante
        naTela(() -> { Event.fireEvent(cadeira(grade, 1, CadeiraMesaType.CADEIRA2), clique()); return null; });
        // The clicked chair is ana's, so the local player becomes a visitor at table 42 and the
        // truco table opens.
        assertEquals(CadeiraMesaType.VISITANTE, JogoFachada.getInstancia().getCadeiraMesaType());
        assertEquals(42, JogoFachada.getInstancia().getMesaId());
        esperarTela(() -> Aplicacao.getInstancia().getStage().getScene() == Aplicacao.getInstancia().getMesaTrucoView().getScene());

        // o visitante que sai pela mesa volta à sala, na mesa 000 do servidor
        AnchorPane mesa = procurar("anchorpane");
        naTela(() -> { ((Button) mesa.lookup("#btnSair")).fire(); return null; });
        // Of the confirmation dialog's danger buttons, the reduce keeps the last one, which
        // confirms leaving.
        naTela(() -> { Event.fireEvent(mesa.lookupAll(".botao-perigo").stream().reduce((primeiro, ultimo) -> ultimo).orElseThrow(), clique()); return null; });
        // Once the visitor is back in the lobby, the server records table 0 and chair NENHUM.
        ServidorTeste.esperar(() -> eu().getMesaId() == 0 && eu().getCadeiraMesaType() == CadeiraMesaType.NENHUM);
        // Grid child 2 is table 43, and its free CADEIRA4 gives the player a real seat.
        naTela(() -> { Event.fireEvent(cadeira(grade, 2, CadeiraMesaType.CADEIRA4), clique()); return null; });
        assertEquals(43, eu().getMesaId());
        assertEquals(CadeiraMesaType.CADEIRA4, eu().getCadeiraMesaType());

        // voltar ao salão de jogos anuncia a saída e deixa o jogo
        naTela(() -> { JogoFachada.getInstancia().levantarCadeira(); Aplicacao.getInstancia().gotoSala4Mesa(); sala.handleVoltarAction(null); return null; });
        // After standing up and leaving the lobby, the game type is cleared, and the server counts
        // only ana in truco.
        assertEquals(JogoType.NENHUM, JogoFachada.getJogoType());
        ServidorTeste.esperar(() -> ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO.ordinal()) == 1);
    }

    /**
     * Finds this client's player by id in the server list, and throws if the server no longer
     * lists it.
     */
    private static JogadorListaForm eu() {
        return ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoType.TRUCO.ordinal()).stream()
                .filter(jogador -> jogador.getJogadorId() == JogadorSingleton.getInstancia().getId()).findFirst().orElseThrow();
    }

    /**
     * Reads the table-number label of the tile at the given grid position.
     */
    private static String numeroMesa(TilePane grade, int posicao) throws Exception {
        return naTela(() -> ((Label) grade.getChildren().get(posicao).lookup(".mesa-numero")).getText());
    }

    /**
     * As cadeiras de uma MesaSala vêm depois do feltro, na ordem 4, 3, 1, 2.
     */
    private static Node cadeira(TilePane grade, int posicao, CadeiraMesaType cadeira) {
        // Child 0 of a tile is the felt, so chairs start at child 1. For example, CADEIRA2 is at
        // index 3 of the list, which is child 4.
        int indice = java.util.List.of(CadeiraMesaType.CADEIRA4, CadeiraMesaType.CADEIRA3, CadeiraMesaType.CADEIRA1, CadeiraMesaType.CADEIRA2).indexOf(cadeira);
        return ((javafx.scene.layout.Pane) grade.getChildren().get(posicao)).getChildren().get(indice + 1);
    }

    /**
     * The same synthetic click as MesaTrucoViewTest.clique, kept private here.
     */
    private static MouseEvent clique() {
        return new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null);
    }

    /**
     * An Enter key press with no modifiers, the event the chat field reacts to in this scenario.
     */
    private static KeyEvent enter() {
        return new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false);
    }
}
