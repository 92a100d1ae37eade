/*
 * Parte comum das telas de mesa (truco e cacheta): os quatro lugares em volta da mesa vistos por
 * este jogador, com apelido, avatar e balão do chat, a vez e o seu tempo, o chat da mesa, a saída
 * (MensagemSairView), o fim da partida (MensagemFimPartidaView) e o aviso de que um jogador saiu
 * (MensagemView). processarTarefaMesa é chamado pelo BackGroundThread na thread do JavaFX: dá um
 * passo da mesa na fachada e redesenha a tela; cada jogo desenha o resto em atualizarMesa.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.lib.util.Numero;

import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;

/**
 * Base of the table screens. It keeps the viewer-relative seats, the chat and the common dialogs,
 * and leaves the game area to atualizarMesa.
 */
public abstract class MesaView extends BaseFxml {

    @FXML
    protected AnchorPane anchorpane;
    @FXML
    private HBox cabecalho;
    @FXML
    private Label lblTitulo;
    @FXML
    protected Label lblPlacar;
    @FXML
    private Label lblVez;
    @FXML
    protected Label lblAviso;
    @FXML
    protected HBox maoJogador;
    @FXML
    private TextArea txtareaHistorico;
    @FXML
    private TextField txtboxMensagem;

    /**
     * Nickname, chat balloon and avatar for each on-screen place, filled once by montarAssento.
     * The four player places have entries; VISITANTE has none.
     */
    private final Map<JogadorMesaType, Label> nomes = new EnumMap<>(JogadorMesaType.class);
    private final Map<JogadorMesaType, Label> baloes = new EnumMap<>(JogadorMesaType.class);
    private final Map<JogadorMesaType, ImageView> avatares = new EnumMap<>(JogadorMesaType.class);
    private final MensagemFimPartidaView mensagemFimPartidaView = new MensagemFimPartidaView();
    private MensagemSairView mensagemSairView;
    /**
     * Snapshot of the pane's children once the seats are built. Null marks the first initialize,
     * and restoring it removes any dialog nodes added later.
     */
    private List<Node> fixos;
    /**
     * The game state seen at the start of the previous tick. It lets the player-left message
     * appear once, on entering that state, and not on every tick.
     */
    private AndamentoType andamentoMostrado;
    /**
     * Kept from the first call, because later calls pass a null bundle.
     */
    private ResourceBundle textos;

    /**
     * Chamado pelo FXMLLoader e de novo, com nulos, a cada volta a uma mesa: limpa a tela.
     */
    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The seats and the exit dialog are built only on the first call. Building them again
        // would add duplicate seats, and the later calls carry no bundle.
        if (fixos == null) {
            textos = resourceBundle;
            montarAssento(JogadorMesaType.PARCEIRO, 452, 64);
            montarAssento(JogadorMesaType.OPONENTE_ESQUERDA, 24, 280);
            montarAssento(JogadorMesaType.OPONENTE_DIREITA, 880, 280);
            montarAssento(JogadorMesaType.VOCE, 70, 600);
            mensagemSairView = new MensagemSairView(anchorpane);
            permitirArrastar(cabecalho);
            fixos = new ArrayList<>(anchorpane.getChildren());
        }
        // setAll drops the dialogs left over from a previous table, keeping only the fixed nodes.
        anchorpane.getChildren().setAll(fixos);
        txtareaHistorico.clear();
        // Cleared so that a player-left state met on this visit shows its message again.
        andamentoMostrado = null;
        // Draws at once instead of waiting for the next background tick.
        processarTarefaMesa();
    }

    private void montarAssento(JogadorMesaType lugar, double x, double y) {
        ImageView avatar = new ImageView();
        avatar.setFitWidth(56);
        avatar.setFitHeight(56);
        // A circle centred at (28,28) with radius 28 clips the 56x56 image into a round avatar.
        avatar.setClip(new Circle(28, 28, 28));
        Label nome = new Label();
        Label balao = new Label();
        balao.getStyleClass().add("balao");
        balao.setWrapText(true);
        balao.setMaxWidth(150);
        VBox assento = new VBox(4, avatar, nome, balao);
        assento.setPrefWidth(120);
        assento.relocate(x, y);
        nomes.put(lugar, nome);
        baloes.put(lugar, balao);
        avatares.put(lugar, avatar);
        anchorpane.getChildren().add(assento);
    }

    public TextField getTxtboxMensagem() {
        return txtboxMensagem;
    }

    public void processarTarefaMesa() {
        JogoFachada jogo = JogoFachada.getInstancia();
        // No facade, or mesa id 0, means the viewer is not at a table, so nothing is drawn.
        if (jogo == null || jogo.getMesaId() == 0) {
            return;
        }
        if (jogo.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA && andamentoMostrado != AndamentoType.JOGADOR_SAIU_MESA) {
            MensagemView.getInstancia().mostrar(anchorpane, "Um jogador saiu da mesa.\nAguardando outro jogador para começar uma nova partida.");
        }
        // Recorded before processar, so the next tick compares against the state this tick started
        // in.
        andamentoMostrado = jogo.getAndamentoType();
        // The table advances one step before the screen is read back, so everything drawn below
        // reflects the new state.
        jogo.processar();
        lblTitulo.setText(textos.getString("label.sala.jogo." + JogoFachada.getJogoType().name()) + " \u2013 Mesa "
                + Numero.formatar("000", jogo.getMesaId()) + (jogo.isJogador() ? "" : " (visitante)"));
        Sala4MesaFachada mesa = new Sala4MesaFachada(jogo.getMesaId());
        for (CadeiraMesaType cadeira : List.of(CadeiraMesaType.CADEIRA1, CadeiraMesaType.CADEIRA2, CadeiraMesaType.CADEIRA3, CadeiraMesaType.CADEIRA4)) {
            // Turns the absolute seat into the on-screen place for this viewer, so the seat labels
            // rotate with the viewer.
            JogadorMesaType lugar = jogo.getJogadorMesaType(cadeira);
            String apelido = mesa.getNomeJogadorPosicao(cadeira);
            // An empty nickname shows "(livre)" without the subclass suffix. An occupied seat
            // shows the nickname plus descreverAssento.
            nomes.get(lugar).setText(apelido.isEmpty() ? "(livre)" : apelido + descreverAssento(cadeira));
            // The "vez" class is removed first and added again only for the seat whose turn it is.
            // This keeps one highlight and no duplicate style entries.
            nomes.get(lugar).getStyleClass().remove("vez");
            if (jogo.isVezDe(cadeira)) {
                nomes.get(lugar).getStyleClass().add("vez");
            }
            // A null image clears the avatar of an empty seat.
            avatares.get(lugar).setImage(apelido.isEmpty() ? null : ImagemFx.getInstancia().getAvatar(apelido, mesa.getSexoPosicao(cadeira)));
        }
        mostrarBalao(JogadorMesaType.VOCE, Dialogo.balaoVoce);
        mostrarBalao(JogadorMesaType.OPONENTE_DIREITA, Dialogo.balaoOponenteDireita);
        mostrarBalao(JogadorMesaType.PARCEIRO, Dialogo.balaoParceiro);
        mostrarBalao(JogadorMesaType.OPONENTE_ESQUERDA, Dialogo.balaoOponenteEsquerda);
        lblVez.setText(descreverVez(jogo));
        // Drains the chat queue completely, appending each line in arrival order until poll
        // returns null.
        for (String linha = jogo.getChatMesa().poll(); linha != null; linha = jogo.getChatMesa().poll()) {
            txtareaHistorico.appendText(linha);
        }
        if (jogo.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
            mensagemFimPartidaView.mostrar(anchorpane, jogo);
        } else {
            anchorpane.getChildren().remove(mensagemFimPartidaView.group);
        }
        // The game-specific drawing runs last, after the common parts and the end-of-match dialog.
        atualizarMesa(jogo);
    }

    private void mostrarBalao(JogadorMesaType lugar, String texto) {
        baloes.get(lugar).setText(texto);
        // The balloon is hidden when its text is empty. The text must not be null.
        baloes.get(lugar).setVisible(!texto.isEmpty());
    }

    private String descreverVez(JogoFachada jogo) {
        // Read once and reused by every case that shows a countdown.
        long tempo = jogo.tempoRestanteSegundosEsperarJogar();
        return switch (jogo.getAndamentoType()) {
            case CARREGAR_DADOS_JOGADORES, AGUARDAR_JOGADORES -> "Aguardando jogadores...";
            case RESPONDER_CHAMADA_ACAO -> "Aguardando a resposta ao truco \u2013 " + tempo + "s";
            case RESPONDER_MAO_ONZE -> "Mão de onze \u2013 " + tempo + "s";
            case FINALIZAR_PARTIDA -> "Fim da partida";
            case JOGADOR_SAIU_MESA -> "Um jogador saiu da mesa";
            // Only the four VEZ_CADEIRA states reach here, since every other state is matched
            // above. substring(4) drops "VEZ_", so VEZ_CADEIRA3 becomes CADEIRA3 and the name of
            // that seat is shown.
            default -> (jogo.isVezDe(jogo.getCadeiraMesaType()) ? "Sua vez" : "Vez de "
                    + new Sala4MesaFachada(jogo.getMesaId()).getNomeJogadorPosicao(CadeiraMesaType.valueOf(jogo.getAndamentoType().name().substring(4))))
                    + " \u2013 " + tempo + "s";
        };
    }

    /**
     * Texto depois do apelido de uma cadeira; a cacheta mostra os pontos.
     */
    protected String descreverAssento(CadeiraMesaType cadeira) {
        // Nothing by default; the truco screen keeps it empty.
        return "";
    }

    /**
     * Called at the end of every processarTarefaMesa with the facade that has just been processed.
     */
    protected abstract void atualizarMesa(JogoFachada jogo);

    protected abstract void mostrarAjuda();

    public void handleAjudaAction(ActionEvent actionEvent) {
        mostrarAjuda();
    }

    public void handleSairAction(ActionEvent actionEvent) {
        // Opens the exit dialog built in initialize for the current game.
        mensagemSairView.mostrar(JogoFachada.getInstancia());
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    public void onKeyPressedMensagem(KeyEvent keyEvent) {
        // ENTER sends the text through Dialogo and clears the box. Blank text is ignored and stays
        // in the box.
        if (keyEvent.getCode() == KeyCode.ENTER && !txtboxMensagem.getText().isBlank()) {
            new Dialogo().enviar(txtboxMensagem.getText());
            txtboxMensagem.setText("");
        }
    }

    @Override
    public int largura() {
        return 1024;
    }

    @Override
    public int altura() {
        return 768;
    }
}
