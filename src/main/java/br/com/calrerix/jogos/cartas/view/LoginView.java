/*
 * Controller for the login screen: it plays a sound, shows the version, animates the form and the
 * card fan, then either logs in automatically or focuses the code field. A typed code takes
 * priority over nickname and password. entrar locks the form and runs the chosen Autenticacao on a
 * new thread, and conectar reports back on the FX thread, either moving to the lobby or unlocking
 * the form with a message.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.NavegadorWeb;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javafx.animation.FadeTransition;
import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

/**
 * Login do jogador.
 */
public class LoginView extends BaseFxml {

	private static final Duration DURACAO_ENTRADA = Duration.millis(450);

	@FXML
	private VBox vitrine;
	@FXML
	private VBox formulario;
	@FXML
	private LequeCartas leque;
	@FXML
	private Label lblVersao;
	/**
	 * Login.
	 */
	@FXML
	private TextField txtLogin;
	/**
	 * Senha.
	 */
	@FXML
	private TextField txtSenha;
	/**
	 * Código.
	 */
	@FXML
	private TextField txtCodigo;
	/**
	 * Label para mensagem.
	 */
	@FXML
	private Label lblMensagem;
	@FXML
	private Button btnEntrar;
	private ResourceBundle textos;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		textos = resources;
		SomFx.getInstancia().tocarLogin();
		lblVersao.setText(MessageFormat.format(textos.getString("label.versao"), "1.3.12"));
		permitirArrastar(vitrine);
		animarEntrada();
		verificarAcessoAutomatico();
	}

	public void handleLoginAction(ActionEvent event) {
		// A filled code field wins, so any nickname and password are ignored.
		if (isCodigoInformado()) {
			String codigo = txtCodigo.getText();
			// The text is read into a local variable on the FX thread, so the worker thread never
			// touches the controls.
			entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoPorCodigo(codigo));
			return;
		}

		// Only an exactly empty field is rejected here. A nickname of spaces is passed on to the
		// service.
		if (txtLogin.getText().equals("")) {
			lblMensagem.setText(textos.getString("message.login.obrigatorio"));
			return;
		}

		if (txtSenha.getText().equals("")) {
			lblMensagem.setText(textos.getString("message.login.senhaObrigatoria"));
			return;
		}

		String apelido = txtLogin.getText();
		String senha = txtSenha.getText();
		entrar(() -> ConsumoRestSingleton.getInstancia().autenticacao(apelido, senha));
	}

	private boolean isCodigoInformado() {
		// This is true when the code has at least one non-whitespace character, so a code of only
		// spaces falls through to nickname and password.
		return !txtCodigo.getText().isBlank();
	}

	/**
	 * Conclui o login fora da thread gráfica para que a mensagem de processamento apareça imediatamente.
	 */
	private void entrar(Autenticacao autenticacao) {
		// The form is locked before the thread starts, so another click cannot launch a second
		// login while one is running.
		mostrarProcessamento();
		new Thread(() -> conectar(autenticacao)).start();
	}

	/**
	 * Autentica o jogador, conecta a mensageria e abre a tela de jogos.
	 */
	private void conectar(Autenticacao autenticacao) {
		try {
			// The player singleton is set before messaging connects and before navigation, so
			// later screens can read it.
			JogadorSingleton.setInstancia(autenticacao.autenticar());
			Aplicacao.getInstancia().conectarMensageria();
			Platform.runLater(Aplicacao.getInstancia()::gotoJogo);
		} catch (LoginException ex) {
			Platform.runLater(() -> recusar(ex.getMessage()));
		} catch (IniciarException ex) {
			Platform.runLater(() -> Aplicacao.getInstancia().erroComunicacao(ex));
		} catch (RuntimeException ex) {
			Log.gerar(ex);
			Platform.runLater(() -> recusar(textos.getString("message.login.falha")));
		}
	}

	private void mostrarProcessamento() {
		ProgressIndicator indicador = new ProgressIndicator();
		indicador.setPrefSize(18, 18);
		indicador.setMaxSize(18, 18);

		lblMensagem.setText("");
		btnEntrar.setGraphic(indicador);
		btnEntrar.setText(textos.getString("label.login.entrando"));
		liberarFormulario(false);
	}

	/**
	 * This undoes mostrarProcessamento: it restores the button text, removes the spinner and
	 * unlocks the fields.
	 */
	private void recusar(String motivo) {
		btnEntrar.setGraphic(null);
		btnEntrar.setText(textos.getString("label.login.entrar"));
		liberarFormulario(true);
		lblMensagem.setText(motivo);
	}

	private void liberarFormulario(boolean liberado) {
		// Passing false disables all four controls.
		Stream.of(txtCodigo, txtLogin, txtSenha, btnEntrar).forEach(campo -> campo.setDisable(!liberado));
	}

	public void handleCancelarAction(ActionEvent event) {
		Aplicacao.getInstancia().encerrar();
	}

	public void loginKeyPressed(KeyEvent keyEvent) {
		// Any key pressed in a field clears the previous error or status message.
		lblMensagem.setText("");
	}
	
	public void handleNovoJogadorAction(ActionEvent actionEvent) {
		NavegadorWeb.abrirPagina("https://www.cartas.example/jogos");
	}

	public void handleMinimizarAction(ActionEvent actionEvent) {
		Aplicacao.getInstancia().getStage().setIconified(true);
	}

	@Override
	public int largura() {
		return 820;
	}

	@Override
	public int altura() {
		return 520;
	}

	/**
	 * Anima a entrada do formulário e abre o leque de cartas.
	 */
	private void animarEntrada() {
		// The fade and the slide run at the same time over 450 ms, with the form rising 18 pixels
		// into place while the fan opens.
		FadeTransition surgir = new FadeTransition(DURACAO_ENTRADA, formulario);
		surgir.setFromValue(0);
		surgir.setToValue(1);
		surgir.play();

		TranslateTransition subir = new TranslateTransition(DURACAO_ENTRADA, formulario);
		subir.setFromY(18);
		subir.setToY(0);
		subir.play();

		leque.abrir();
	}

	/**
	 * Entra automaticamente quando o parâmetro externo pede; caso contrário, foca o campo de código.
	 */
	private void verificarAcessoAutomatico() {
		// runLater defers the check until after initialize returns. Only the exact value "S"
		// triggers automatic login, which reuses entrar so the form is locked in the same way.
		Platform.runLater(() -> {
			if (Aplicacao.getInstancia().getParametroExterno("Automatico").equals("S")) {
				entrar(() -> ConsumoRestSingleton.getInstancia().autenticacaoAutomatica());
				return;
			}

			txtCodigo.requestFocus();
		});
	}

	/**
	 * The single method lets entrar accept a lambda for each of the three login modes. Each lambda
	 * returns the player or throws LoginException.
	 */
	private interface Autenticacao {

		IJogador autenticar() throws LoginException;
	}
}
