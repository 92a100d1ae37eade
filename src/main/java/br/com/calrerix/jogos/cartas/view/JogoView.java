/*
 * Controller for the lobby screen: it shows the player's nickname and round avatar, marks
 * unreleased games as coming soon, and forwards card clicks and window buttons to Aplicacao.
 * During initialisation, a background thread records the player's access, asks the REST service
 * how many players each game has, and hands every result back to the FX thread through
 * Platform.runLater.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Circle;

/**
 * Painel do jogador.
 */
public class JogoView extends BaseFxml {

	@FXML
	private HBox cabecalho;

	/**
	 * Imagem do jogador.
	 */
	@FXML
	private ImageView imgviewJogador;
	@FXML
	private Label lblNomeJogador;
	@FXML
	private CartaoJogo cartaoTruco;
	@FXML
	private CartaoJogo cartaoTrucoMineiro;
	@FXML
	private CartaoJogo cartaoCacheta;
	@FXML
	private CartaoJogo cartaoBuraco;
	@FXML
	private CartaoJogo cartaoDomino;
	@FXML
	private CartaoJogo cartaoVinteUm;

	private ResourceBundle textos;

	@Override
	public void initialize(URL url, ResourceBundle resources) {
		// textos must be set before the thread starts, because mostrarOnline reads it from that
		// thread.
		textos = resources;
		mostrarJogador();
		// These three cards get the coming-soon status. Truco, Truco Mineiro and Cacheta get
		// player counts later from the background thread.
		List.of(cartaoBuraco, cartaoDomino, cartaoVinteUm)
			.forEach(cartao -> cartao.marcarEmBreve(textos.getString("label.lobby.emBreve")));
		permitirArrastar(cabecalho);
		// The network calls run off the FX thread, so the lobby shows immediately instead of
		// waiting on the service.
		new Thread(this::registrarEntrada).start();
	}

	public void handleMinimizarAction(ActionEvent actionEvent) {
		Aplicacao.getInstancia().getStage().setIconified(true);
	}

	public void handleSairAction(ActionEvent actionEvent) {
		Aplicacao.getInstancia().encerrar();
	}

	public void onMouseClickedTruco(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTruco();
	}

	public void onMouseClickedVinteUm(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().gotoQuebraTijolo();
	}

	public void onMouseClickedTrucoMineiro(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTrucoMineiro();
	}

	public void onMouseClickedCacheta(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaCacheta();
	}

	@Override
	public int largura() {
		return 1024;
	}

	@Override
	public int altura() {
		return 768;
	}

	/**
	 * Mostrar a imagem do jogador.
	 */
	private void mostrarJogador() {
		lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
		imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(JogadorSingleton.getInstancia().getApelido(), JogadorSingleton.getInstancia().getSexo()));
		// The clip uses the fit size set from FXML, giving a circle of radius fitWidth / 2 centred
		// in the image. A zero fit width would clip the avatar away entirely.
		imgviewJogador.setClip(new Circle(imgviewJogador.getFitWidth() / 2,
				imgviewJogador.getFitHeight() / 2, imgviewJogador.getFitWidth() / 2));
	}

	/**
	 * Registra a entrada e consulta a presença por jogo para atualizar os cartões sem bloquear a tela.
	 */
	void registrarEntrada() {
		// The access update runs first, then the three counts run one after another, so one slow
		// call delays every card after it.
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), 0, 0, 0);
		mostrarOnline(cartaoTruco, JogoType.TRUCO);
		mostrarOnline(cartaoTrucoMineiro, JogoType.TRUCO_MINEIRO);
		mostrarOnline(cartaoCacheta, JogoType.CACHETA);
	}

	private void mostrarOnline(CartaoJogo cartao, JogoType jogoType) {
		// The enum ordinal is sent as the game id, so reordering JogoType constants changes which
		// game the service is asked about.
		long quantidade = ConsumoRestSingleton.getInstancia().quantidadeJogador(jogoType.ordinal());
		// MessageFormat fills the count into the localised pattern, applying locale number
		// formatting: with a pattern "{0} online", a count of 1234 gives "1,234 online" in
		// English.
		String texto = MessageFormat.format(textos.getString("label.lobby.online"), quantidade);
		// The label must be changed on the FX thread, so the update is queued there.
		Platform.runLater(() -> cartao.mostrarOnline(texto));
	}
}
