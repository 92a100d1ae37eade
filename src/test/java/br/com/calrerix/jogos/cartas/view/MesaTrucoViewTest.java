/*
 * Drives the truco table view in a full client against the test server. Other players are seated
 * at table 3, the local automatic player takes CADEIRA2, and game events are injected by calling
 * receber on the live facade inside naTela. The scenario covers the hand display, a truco call
 * with a raise answered through the dialog, playing a card by click, the help and exit overlays,
 * and the button layout of MensagemChamadaView. botao and clique are package-level helpers that
 * the cacheta view scenario also uses.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.ServidorTeste.de;
import static br.com.calrerix.jogos.ServidorTeste.esperarTela;
import static br.com.calrerix.jogos.ServidorTeste.naTela;
import static br.com.calrerix.jogos.ServidorTeste.procurar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.ServidorTeste;
import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.DistribuirCartasForm;
import br.com.calrerix.jogos.cartas.form.RespostaChamadaForm;
import br.com.calrerix.jogos.cartas.form.TipoChamadaForm;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;

import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Test;

class MesaTrucoViewTest {

    @Test
    void mesaMostraAMaoJogaPeloTopicoEPedeTrucoComRespostaNoDialogo() throws Exception {
        ServidorTeste.iniciar();
        ServidorTeste.sentarOutros(JogoType.TRUCO, 3, CadeiraMesaType.CADEIRA1, CadeiraMesaType.CADEIRA3, CadeiraMesaType.CADEIRA4);
        ServidorTeste.abrirAplicacao(Map.of("Automatico", "S", "Jogo", "Truco", "Mesa", "3", "Cadeira", "2"));
        esperarTela(() -> Aplicacao.getInstancia().getMesaTrucoView() != null && JogoFachada.getInstancia().isMesaCompleta());
        TrucoFachada truco = (TrucoFachada) JogoFachada.getInstancia();

        // a cadeira 1 dá as cartas, e a vez é da cadeira 2, deste jogador
        naTela(() -> { truco.receber(de(CadeiraMesaType.CADEIRA1, new DistribuirCartasForm("4O,5O,6O;3O,3E,KP;2O,4C,5C;4P,5P,6P;QE"))); return null; });
        HBox mao = procurar("maoJogador");
        // The view shows the three dealt cards only after it handles the deal, so the count is
        // polled.
        esperarTela(() -> mao.getChildren().size() == 3);

        // The button sends the call, and the wait confirms that the facade now holds a pending
        // TRUCO.
        naTela(() -> { ((Button) procurar("btnTruco")).fire(); return null; });
        esperarTela(() -> truco.getStatusChamadaTruco().responder() == AcaoTrucoType.TRUCO);
        // a cadeira 1 aumenta para seis: a dupla deste jogador responde no diálogo
        naTela(() -> { truco.receber(de(CadeiraMesaType.CADEIRA1, new TipoChamadaForm(AcaoTrucoType.SEIS, CadeiraMesaType.CADEIRA1))); return null; });
        AnchorPane mesa = procurar("anchorpane");
        // The dialog is built after the raise is processed, so the wait polls for its button.
        esperarTela(() -> botao(mesa, "Aceitar") != null);
        // The local player accepts. CADEIRA4, which runs next, is the partner, and one acceptance
        // is enough to keep the hand at six.
        naTela(() -> { Event.fireEvent(botao(mesa, "Aceitar"), clique()); return null; });
        naTela(() -> { truco.receber(de(CadeiraMesaType.CADEIRA4, new TipoChamadaForm(AcaoTrucoType.CORRE, CadeiraMesaType.CADEIRA4))); return null; });
        // After the answer, play resumes on the local turn with the hand worth 6.
        esperarTela(() -> truco.getAndamentoType() == AndamentoType.VEZ_CADEIRA2);
        assertEquals(6, truco.getPontuacao().getPontos());

        // Index 0 holds 3O, the first dealt card, so clicking it plays that card, as
        // getCartasRodada confirms below.
        naTela(() -> { Event.fireEvent(mao.getChildren().get(0), clique()); return null; });
        esperarTela(() -> truco.getAndamentoType() == AndamentoType.VEZ_CADEIRA3);
        assertEquals(Carta.ler("3O"), truco.getCartasRodada().get(CadeiraMesaType.CADEIRA2));
        esperarTela(() -> mao.getChildren().size() == 2);

        // ajuda abre sobre a mesa; sair pergunta e cancelar fecha
        naTela(() -> { ((Button) mesa.lookup("#btnAjuda")).fire(); return null; });
        // The help pane is added as the table's last child, so it draws over everything else.
        assertTrue(naTela(() -> mesa.getChildren().get(mesa.getChildren().size() - 1) == AjudaTrucoView.getInstancia().pane));
        naTela(() -> { ((Button) mesa.lookup("#btnSair")).fire(); return null; });
        // Exit asks for confirmation first; Cancelar only closes the dialog, and the table stays.
        assertTrue(naTela(() -> botao(mesa, "Cancelar") != null));
        naTela(() -> { Event.fireEvent(botao(mesa, "Cancelar"), clique()); return null; });
        assertTrue(naTela(() -> botao(mesa, "Cancelar") == null));

        // o mesmo diálogo, depois de um doze sem aumento, mostra Aceitar e o aumento lado a lado
        TrucoFachada outraMao = new TrucoFachada(9, CadeiraMesaType.CADEIRA2);
        // A separate facade and a loose AnchorPane test the dialog away from the live table, and
        // receber gets the forms without a sender stamp.
        MensagemChamadaView chamada = new MensagemChamadaView();
        AnchorPane painel = new AnchorPane();
        // The same dialog and pane are shown twice, first after a doze call and then after a
        // truco, so the second layout must not keep the arrangement of the first.
        for (AcaoTrucoType acao : List.of(AcaoTrucoType.DOZE, AcaoTrucoType.TRUCO)) {
            RespostaChamadaForm pedido = new RespostaChamadaForm();
            pedido.setAcao(acao);
            pedido.setPosicao(CadeiraMesaType.CADEIRA1);
            naTela(() -> {
                outraMao.receber(pedido);
                outraMao.receber(new AndamentoForm(AndamentoType.RESPONDER_CHAMADA_ACAO));
                chamada.mostrar(painel, outraMao);
                return null;
            });
        }
        // On a truco the offered raise is SEIS, and Aceitar must sit to its left.
        assertTrue(naTela(() -> botao(painel, "Aceitar").getLayoutX() < botao(painel, "SEIS").getLayoutX()));
    }

    /**
     * Returns the first visible button with the given text, or null. The null lets a wait poll
     * until a dialog appears, and lets a check confirm that the dialog is gone.
     */
    static Node botao(AnchorPane mesa, String texto) {
        return mesa.lookupAll(".button").stream().filter(botao -> texto.equals(((Button) botao).getText()) && botao.isVisible()).findFirst().orElse(null);
    }

    /**
     * Synthetic single click with the primary button at the origin, with no modifier keys and no
     * pick result.
     */
    static MouseEvent clique() {
        return new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null);
    }
}
