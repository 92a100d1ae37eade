/*
 * Controller for the lobby screen that shows one hall of ten tables at a time, along with the
 * player list, the hall selector and the chat box. The ten MesaSala panes are built once and
 * reused: changing hall only updates the hall number in JogoFachada and refills the same panes
 * with that hall's table ids, read through Sala4MesaFachada. Clicking a seat turns the pane's
 * position into a table id and asks JogoFachada to seat the player there. Hall numbers in
 * JogoFachada start at 1 while list indices start at 0, which explains the shifts by one below.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Numero;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.IntStream;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.TilePane;
import javafx.scene.shape.Circle;

public class Sala4MesaView extends BaseFxml {

    @FXML
    private AnchorPane anchorpane;
    @FXML
    private HBox cabecalho;
    @FXML
    private Label lblJogo;
    @FXML
    private ImageView imgviewJogador;
    @FXML
    private Label lblNomeJogador;
    @FXML
    private Label lblNaSala;
    @FXML
    private ListView<String> lstviewListaJogadores;
    @FXML
    private TextArea txtareaHistorico;
    @FXML
    private TextField txtboxMensagem;
    @FXML
    private ListView<String> lstviewSalao;
    @FXML
    private TilePane gradeMesas;
    /**
     * Positions run from 1 to 10, and each callback captures its position rather than a table id.
     * A click therefore seats the player at that position in whichever hall is current at the time
     * of the click.
     */
    private final List<MesaSala> mesas = IntStream.rangeClosed(1, MESAS_POR_SALAO)
                                                  .mapToObj(posicao -> new MesaSala(cadeira -> sentar(posicao, cadeira)))
                                                  .toList();
    private ResourceBundle textos;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        textos = resourceBundle;
        try {
            // The panes are attached before being filled; they are the same instances for the life
            // of the controller.
            gradeMesas.getChildren().setAll(mesas);
            mostrarJogador();
            permitirArrastar(cabecalho);
            atualizarJogo();
            atualizarMesas();
        } catch (Exception ex) {
            Log.gerar(ex);
        } finally {
            Platform.runLater(() -> {
                anchorpane.setMouseTransparent(false);
                Aplicacao.getInstancia().cursorNormal();
            });
        }
    }

    public TextArea getTxtareaHistorico() {
        return txtareaHistorico;
    }

    public TextField getTxtboxMensagem() {
        return txtboxMensagem;
    }

    public void atualizarJogo() {
        lblJogo.setText(textos.getString("label.sala.jogo." + JogoFachada.getJogoType().name()));
        lstviewSalao.setItems(FXCollections.observableArrayList(listarSaloes()));
        // The hall number starts at 1, so hall 3 selects list row 2.
        destacarSalao(JogoFachada.getInstancia().getNumeroSalao() - 1);
    }

    public void atualizarMesas() {
        atualizarListaJogadores();
        // The pane at index 0 shows position 1; in hall 3 that is table (3-1)*10+1 = 21, and the
        // last pane shows table 30.
        for (int posicao = 0; posicao < mesas.size(); posicao++) {
            preencherMesa(mesas.get(posicao), calcularMesaId(posicao + 1));
        }
    }

    public void atualizarListaJogadores() {
        // Each player becomes a zero-padded table id plus nickname, so sorting as text also sorts
        // by table. The count shown is the number of distinct entries.
        List<String> jogadores = JogoFachada.getInstancia().getListaJogadores().stream()
                .map(this::descreverJogador)
                .distinct()
                .sorted()
                .toList();
        lstviewListaJogadores.setItems(FXCollections.observableArrayList(jogadores));
        lblNaSala.setText(MessageFormat.format(textos.getString("label.sala.naSala"), jogadores.size()));
    }

    public void handleVoltarAction(ActionEvent actionEvent) {
        ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());
        Aplicacao.getInstancia().gotoJogo();
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    public void onMouseClickedListaSalas(MouseEvent mouseEvent) {
        // getSelectedIndex is -1 when nothing is selected, and isSalaoExistente rejects that.
        escolherSalao(lstviewSalao.getSelectionModel().getSelectedIndex());
    }

    public void handleSalaoAnteriorAction(ActionEvent actionEvent) {
        // With halls counted from 1, hall n-1 sits at index n-2. At the first hall this gives -1,
        // so nothing changes.
        escolherSalao(JogoFachada.getInstancia().getNumeroSalao() - 2);
    }

    public void handleProximoSalaoAction(ActionEvent actionEvent) {
        // Hall n+1 sits at index n. At the last hall that index is past the end of the list and is
        // ignored.
        escolherSalao(JogoFachada.getInstancia().getNumeroSalao());
    }

    public void onKeyPressedMensagem(KeyEvent keyEvent) {
        if (isEnvioSolicitado(keyEvent)) {
            enviarMensagem();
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

    private void mostrarJogador() {
        lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
        imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(JogadorSingleton.getInstancia().getApelido(),
                                                                  JogadorSingleton.getInstancia().getSexo()));
        // The circular clip is centred in the image with a radius of half its fit width, so the
        // avatar shows as a round crop.
        imgviewJogador.setClip(new Circle(imgviewJogador.getFitWidth() / 2,
                                          imgviewJogador.getFitHeight() / 2,
                                          imgviewJogador.getFitWidth() / 2));
    }

    private void escolherSalao(int indice) {
        if (isSalaoExistente(indice)) {
            JogoFachada.getInstancia().setNumeroSalao(indice + 1);
            destacarSalao(indice);
            atualizarMesas();
        }
    }

    private boolean isSalaoExistente(int indice) {
        return indice >= 0 && indice < lstviewSalao.getItems().size();
    }

    private void destacarSalao(int indice) {
        lstviewSalao.getSelectionModel().select(indice);
        lstviewSalao.scrollTo(indice);
    }

    private void sentar(int posicao, CadeiraMesaType cadeira) {
        // The game state is switched to waiting for players before the seat request is made.
        JogoFachada.getInstancia().setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        JogoFachada.getInstancia().sentarCadeira(calcularMesaId(posicao), cadeira);
    }

    private int calcularMesaId(int posicao) {
        // Example: hall 2, position 4 gives (2-1)*10+4 = 14.
        return (JogoFachada.getInstancia().getNumeroSalao() - 1) * MESAS_POR_SALAO + posicao;
    }

    private void preencherMesa(MesaSala mesa, int mesaId) {
        Sala4MesaFachada ocupantes = new Sala4MesaFachada(mesaId);
        mesa.numerar(Numero.formatar("000", mesaId));
        mesa.preencher(CadeiraMesaType.CADEIRA1, ocupantes.getNomeJogadorPosicao1(), ocupantes.getSexoPosicao1());
        mesa.preencher(CadeiraMesaType.CADEIRA2, ocupantes.getNomeJogadorPosicao2(), ocupantes.getSexoPosicao2());
        mesa.preencher(CadeiraMesaType.CADEIRA3, ocupantes.getNomeJogadorPosicao3(), ocupantes.getSexoPosicao3());
        mesa.preencher(CadeiraMesaType.CADEIRA4, ocupantes.getNomeJogadorPosicao4(), ocupantes.getSexoPosicao4());
    }

    private List<String> listarSaloes() {
        JogoType jogo = JogoFachada.getJogoType();
        // Integer division drops a partial last hall: with 45 tables there are four entries,
        // 001–010 through 031–040, and tables 41 to 45 are not listed.
        return IntStream.range(0, jogo.getQuantidadeMesas() / MESAS_POR_SALAO)
                .mapToObj(salao -> salao * MESAS_POR_SALAO)
                .map(inicio -> Numero.formatar("000", inicio + 1) + "\u2013" + Numero.formatar("000", inicio + MESAS_POR_SALAO))
                .toList();
    }

    private String descreverJogador(JogadorListaForm jogador) {
        return new DecimalFormat("000").format(jogador.getMesaId()) + " - " + jogador.getApelido();
    }

    private boolean isEnvioSolicitado(KeyEvent keyEvent) {
        // Only Enter with non-blank text sends; other keys and whitespace-only text are ignored.
        return keyEvent.getCode() == KeyCode.ENTER && !txtboxMensagem.getText().isBlank();
    }

    private void enviarMensagem() {
        DialogoSalaForm dialogo = new DialogoSalaForm();
        dialogo.setMensagem(Dialogo.formatarMensagemChat(JogadorSingleton.getInstancia().getApelido(), txtboxMensagem.getText()));
        ProcessamentoEnvio.getInstancia().enviar(dialogo);
        txtboxMensagem.setText("");
    }
    private static final int MESAS_POR_SALAO = 10;
}
