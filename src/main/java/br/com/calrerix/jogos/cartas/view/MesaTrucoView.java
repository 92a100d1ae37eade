/*
 * Tela da mesa de truco: placar das duplas, valor da mão, vira, as cartas da rodada diante de quem
 * as jogou, a mão do jogador (clique ou ALT+1/2/3 joga, ALT+8/9/0 joga escondida), o botão de
 * truco (ou F12), os sinais ao parceiro (F5 a F8, CTRL+1 a 3) e os diálogos da chamada e da mão
 * de onze.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.Carta;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.ui.Eventos;

import java.util.List;
import java.util.Map;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

/**
 * Truco table screen. It casts the shared facade to TrucoFachada and draws the score, the cards
 * and the call dialogs on each tick.
 */
public class MesaTrucoView extends MesaView {

    /**
     * F5 to F8 send these four signals with no modifier needed.
     */
    private static final Map<KeyCode, SinalTrucoType> SINAIS = Map.of(KeyCode.F5, SinalTrucoType.ZAP, KeyCode.F6, SinalTrucoType.ESCORPETA,
            KeyCode.F7, SinalTrucoType.ESPADA, KeyCode.F8, SinalTrucoType.OURINHO);
    /**
     * These three signals need CTRL, because without it the digits are free for the card
     * shortcuts.
     */
    private static final Map<KeyCode, SinalTrucoType> SINAIS_CTRL = Map.of(KeyCode.DIGIT1, SinalTrucoType.AS, KeyCode.DIGIT2, SinalTrucoType.DOIS,
            KeyCode.DIGIT3, SinalTrucoType.TRES);
    /**
     * The position of a key in JOGAR or ESCONDER is the index of a card in the hand. ALT+1 plays
     * the first card face up, and ALT+8 plays that same card hidden.
     */
    private static final List<KeyCode> JOGAR = List.of(KeyCode.DIGIT1, KeyCode.DIGIT2, KeyCode.DIGIT3);
    private static final List<KeyCode> ESCONDER = List.of(KeyCode.DIGIT8, KeyCode.DIGIT9, KeyCode.DIGIT0);

    @FXML
    private Button btnTruco;
    @FXML
    private StackPane viraCarta;
    @FXML
    private Pane centro;

    private final MensagemChamadaView mensagemChamadaView = new MensagemChamadaView();
    private final MensagemMaoOnzeView mensagemMaoOnzeView = new MensagemMaoOnzeView();
    private final Eventos eventos = new Eventos();
    /**
     * Signature of the last drawn cards. The cards are redrawn only when it changes.
     */
    private String desenhado = "";
    /**
     * Whether the call dialog is up, so that removerGrupo runs once when answering ends and not on
     * every later tick.
     */
    private boolean chamadaMostrada;

    @Override
    protected void atualizarMesa(JogoFachada jogo) {
        TrucoFachada truco = (TrucoFachada) jogo;
        // The viewer's pair. A visitor sees pair 1 first. 3 - nos gives the other pair, so pair 1
        // faces pair 2 and pair 2 faces pair 1.
        int nos = jogo.isJogador() ? JogoFachada.dupla(jogo.getCadeiraMesaType()) : 1;
        lblPlacar.setText((jogo.isJogador() ? "Nós " + truco.pontosDupla(nos) + " \u00d7 " + truco.pontosDupla(3 - nos) + " Eles"
                : "Cadeiras 1 e 3: " + truco.pontosDupla(1) + " \u00d7 2 e 4: " + truco.pontosDupla(2)) + "   \u2022   Mão vale " + truco.getPontuacao().getPontos());
        lblAviso.setText(truco.getAviso());
        // The button follows isPodeChamar on each tick. handleTrucoAction checks it again for F12.
        btnTruco.setDisable(!truco.isPodeChamar());
        // The signature also lists every seat whose card is hidden, so a card that turns hidden or
        // face up forces a redraw even when the cards themselves are unchanged.
        String desenho = truco.getMao(jogo.getCadeiraMesaType()) + "" + truco.getCartasRodada() + truco.getVira()
                + List.of(CadeiraMesaType.values()).stream().filter(truco::isEscondida).toList();
        if (!desenho.equals(desenhado)) {
            desenhado = desenho;
            desenharCartas(truco);
        }
        // While a call is waiting for an answer, the dialog is shown again on each tick. The flag
        // records this so the dialog is removed when answering ends.
        if (truco.isResponderChamada()) {
            chamadaMostrada = true;
            mensagemChamadaView.mostrar(anchorpane, truco);
        } else if (chamadaMostrada) {
            chamadaMostrada = false;
            mensagemChamadaView.removerGrupo();
        }
        // The hand-of-eleven dialog is shown while it must be answered. Otherwise its group is
        // removed, and removing a node that is not in the list does nothing.
        if (truco.isResponderMaoOnze()) {
            mensagemMaoOnzeView.mostrar(anchorpane, truco);
        } else {
            anchorpane.getChildren().remove(mensagemMaoOnzeView.group);
        }
    }

    private void desenharCartas(TrucoFachada truco) {
        // A null vira leaves the slot empty.
        viraCarta.getChildren().setAll(truco.getVira() == null ? List.of() : List.of(CartaFx.desenhar(truco.getVira())));
        centro.getChildren().clear();
        truco.getCartasRodada().forEach((cadeira, carta) -> {
            StackPane desenho = truco.isEscondida(cadeira) ? CartaFx.desenharVerso() : CartaFx.desenhar(carta);
            JogadorMesaType lugar = truco.getJogadorMesaType(cadeira);
            // Positions are indexed by the ordinal of the viewer-relative place: VOCE goes to
            // (180,200), OPONENTE_DIREITA to (340,100), PARCEIRO to (180,0) and OPONENTE_ESQUERDA
            // to (20,100). Each card thus lies in front of whoever played it.
            desenho.relocate(new double[] { 180, 340, 180, 20 }[lugar.ordinal()], new double[] { 200, 100, 0, 100 }[lugar.ordinal()]);
            centro.getChildren().add(desenho);
        });
        maoJogador.getChildren().clear();
        for (Carta carta : truco.getMao(truco.getCadeiraMesaType())) {
            StackPane desenho = CartaFx.desenhar(carta);
            // A click always plays face up. Hidden play is only reached through ALT+8/9/0.
            desenho.setOnMouseClicked(evento -> truco.jogarCarta(carta, false));
            desenho.setOnMouseEntered(eventos.getOnMouseEnter());
            desenho.setOnMouseExited(eventos.getOnMouseExit());
            maoJogador.getChildren().add(desenho);
        }
    }

    /**
     * Shared by the button and F12, which passes null. Because of that the event is ignored, and
     * the call is only made while isPodeChamar holds.
     */
    public void handleTrucoAction(ActionEvent actionEvent) {
        TrucoFachada truco = (TrucoFachada) JogoFachada.getInstancia();
        if (truco.isPodeChamar()) {
            truco.getChamadaTruco().chamar();
        }
    }

    @Override
    protected void mostrarAjuda() {
        AjudaTrucoView.getInstancia().mostrar(anchorpane);
    }

    @Override
    public void processarTeclasAtalho(AnchorPane anchorpane, KeyEvent event) {
        // The common shortcuts run first, then the truco ones below.
        super.processarTeclasAtalho(anchorpane, event);
        TrucoFachada truco = (TrucoFachada) JogoFachada.getInstancia();
        List<Carta> mao = truco.getMao(truco.getCadeiraMesaType());
        // indexOf gives -1 for a key that is absent, so max takes the index from whichever list
        // holds the key. For example, DIGIT9 gives -1 from JOGAR and 1 from ESCONDER, so the index
        // is 1 and the second card is played hidden.
        int indice = Math.max(JOGAR.indexOf(event.getCode()), ESCONDER.indexOf(event.getCode()));
        // The index must be inside the current hand. With two cards left, ALT+3 or ALT+0 does
        // nothing here and falls through to the checks below.
        if (event.isAltDown() && indice >= 0 && indice < mao.size()) {
            // Whether the key belongs to ESCONDER decides if the card goes face down.
            truco.jogarCarta(mao.get(indice), ESCONDER.contains(event.getCode()));
        } else if (SINAIS.containsKey(event.getCode())) {
            truco.sinalizar(SINAIS.get(event.getCode()));
        } else if (event.isControlDown() && SINAIS_CTRL.containsKey(event.getCode())) {
            truco.sinalizar(SINAIS_CTRL.get(event.getCode()));
        } else if (event.getCode() == KeyCode.F12) {
            handleTrucoAction(null);
        }
    }
}
