/*
 * Drives the application's single undecorated JavaFX window. start stores the singleton instance
 * and the named launch parameters, then shows a splash scene; a worker thread starts the access,
 * session and background threads and then hands off to the login scene. carregarCena loads each
 * scene from FXML, wraps the page in a QuadroEscalavel, wires shortcut keys and Ctrl-drag window
 * movement, and gives the controller its Scene and this instance. Each view is cached after its
 * first load, so later goto calls re-show or re-initialize it. Named parameters Jogo, Mesa and
 * Cadeira let a launch go straight into a room and seat, and encerrar stops everything and exits
 * the process.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.EntrouSalaForm;
import br.com.calrerix.jogos.cartas.form.SaiuSalaForm;
import br.com.calrerix.jogos.cartas.thread.AcessoThread;
import br.com.calrerix.jogos.cartas.thread.BackGroundThread;
import br.com.calrerix.jogos.cartas.thread.SessaoThread;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.quebratijolo.Config;
import br.com.calrerix.jogos.quebratijolo.view.QuebraTijoloView;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import java.io.InputStream;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import javax.swing.JOptionPane;

public final class Aplicacao {
	
	/**
	 * Set by start and static, so views and threads can reach the running instance through
	 * getInstancia; it returns null until start has run.
	 */
	private static Aplicacao instancia;
	/**
	 * The one window every scene is swapped into, created in start; the primaryStage handed to
	 * start is never shown.
	 */
	private static Stage stage;
	
	/**
	 * Named launch parameters taken in start; after resetParametros this is null and every lookup
	 * through getParametroExterno yields an empty string.
	 */
	private Map<String, String>							parametrosExterno;
	
	public static Aplicacao getInstancia() {
		return instancia;
	}
	
	public Stage getStage() {
		return stage;
	}
	
	/**
	 * These are created and started on the splash worker thread in gotoSplash, so they are null
	 * until that thread has run; interromperAcesso and interromperComunicacao dereference them.
	 */
	private AcessoThread								acesso;
	private SessaoThread 								sessao;
	private BackGroundThread 							backGround;
	
	/**
	 * Normal shutdown: stop the access and session threads, report the seat as free on the server,
	 * stop messaging, then exit. sair must stay last because System.exit means nothing after it
	 * runs.
	 */
	public void encerrar() {
		interromperAcesso();
		liberarCadeira();
		interromperComunicacao();
		sair();
	}
	
	/**
	 * Shutdown when this session was replaced by another login. Unlike encerrar it does not free
	 * the seat, and it shows a modal notice first; AvisoView.mostrar blocks in showAndWait, so
	 * sair runs only after the user dismisses it.
	 */
	public void encerrarPorOutroAcesso() {
		interromperAcesso();
		interromperComunicacao();
		
		avisarOutroAcesso();
		
		sair();
	}
	
	private void interromperAcesso() {
		Log.gerar("Interrompendo processo em segundo plano... Acesso");
		acesso.interromper();
		sessao.interromper();
	}
	
	/**
	 * Each messaging singleton is stopped inside its own try, so a failure while stopping the
	 * sender still lets the receiver be stopped.
	 */
	private void interromperComunicacao() {
		Log.gerar("Interrompendo processo em segundo plano... BackGround");
		backGround.interromper();
		
		Log.gerar("Interrompendo processo em segundo plano... ProcessamentoEnvio");
		try{
			ProcessamentoEnvio.getInstancia().interromper();
		}catch (Exception ex){
			Log.gerar(ex);
		}
		
		Log.gerar("Interrompendo processo em segundo plano... ProcessamentoRecebimento");
		try{
			ProcessamentoRecebimento.getInstancia().interromper();
		}catch (Exception ex){
			Log.gerar(ex);
		}
	}
	
	/**
	 * When the launch carried an Automatico parameter the notice is skipped, so an automated
	 * session exits without waiting for a click.
	 */
	private void avisarOutroAcesso() {
		if (parametrosExterno != null && parametrosExterno.containsKey("Automatico")) {
			return;
		}
		
		ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
		
		new AvisoView(textos.getString("message.sessao.substituida"))
			.mostrar(stage);
	}
	
	/**
	 * Platform.exit ends the FX toolkit; System.exit(0) then ends the JVM even if non-daemon
	 * threads are still running.
	 */
	private void sair() {
		Platform.exit();
		System.exit(0);
	}
	
	/**
	 * An id of zero or less means no player is known, so nothing is sent. Otherwise the server's
	 * access record is reset with game, table and seat all set to zero.
	 */
	private void liberarCadeira() {
		long jogadorId = JogadorSingleton.getInstancia().getId();
		if(jogadorId > 0) {
			ConsumoRestSingleton.getInstancia().atualizaAcesso(jogadorId, 0, 0, 0);
		}
	}
	
	/**
	 * Any exception while building the window is only logged, which leaves the application running
	 * with no window shown.
	 */
	public void start(final Stage primaryStage, Application.Parameters p) {
		instancia = this;
		
		Log.gerar("Verificando ambiente");
		parametrosExterno = p.getNamed();
		
		try {
			stage = new Stage(StageStyle.UNDECORATED);
			
			// In the brick game a close request is ignored and the window stays open. Otherwise
			// the player stands up if seated (table id not zero), the room is told the player
			// left, and the application shuts down. A connection failure while standing up is only
			// logged, so closing still goes ahead.
			EventHandler<WindowEvent> closeRequest = t -> {
				if (JogoFachada.getJogoType() == JogoType.QUEBRA_TIJOLO) {
					return;
				}
				
				if(JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getMesaId() != 0) {
					try{
						JogoFachada.getInstancia().levantarCadeira();
					}catch (ConexaoEjbException ex){
						Log.gerar(ex);
					}
				}
				
				ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());
				
				encerrar();
			};
			
			stage.setOnCloseRequest(closeRequest);
			
			stage.getIcons().add(ImagemFx.getInstancia().getImgIcone());
			
			stage.setTitle("WESA Jogos OnLine");
			
			// The splash scene is loaded before show, so the first frame already has content.
			gotoSplash();
			
			stage .show();
			
			stage.centerOnScreen();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}
	
	/**
	 * The splash is loaded on the FX thread, and thread startup runs on a plain worker so the
	 * splash can keep drawing. The hand-off to login is posted back with runLater because scene
	 * changes must happen on the FX thread.
	 */
	private void gotoSplash() {
		try {
			splashView = (SplashView) carregarCena(SplashView.class);
			
			Runnable r = () -> {
				
				Log.gerar("Iniciando processo em segundo plano... Acesso");
				acesso = new AcessoThread();
				acesso.iniciar();
				
				sessao = new SessaoThread();
				sessao.iniciar();
				
				Log.gerar("Iniciando processo em segundo plano... BackGround");
				backGround = new BackGroundThread();
				backGround.iniciar();
				
				Platform.runLater(() -> {
					splashView.executarAoConcluir(() -> gotoLogin());
				});
			};
			
			new Thread(r).start();
			
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}
	
	
	/**
	 * The sender is started before the receiver; an IniciarException from either one stops the
	 * sequence and reaches the caller.
	 */
	public void conectarMensageria() throws IniciarException {
		ProcessamentoEnvio.getInstancia().iniciar();
		ProcessamentoRecebimento.getInstancia().iniciar();
	}
	
	/**
	 * A cached game view is shown again, out of any game and with the entry recorded and the counts
	 * asked again. On first load, centering is switched off for all
	 * later scene loads, and a Jogo parameter jumps directly into the matching room. Unknown
	 * values match no case and leave the game view on screen.
	 */
	public void gotoJogo() {
		Log.gerar("inicio");
		if (jogoView != null) {
			JogoFachada.setJogoType(JogoType.NENHUM);
			new Thread(jogoView::registrarEntrada).start();
			Transicao.exibir(stage, jogoView.getScene());
			return;
		}
		
		jogoView = (JogoView) carregarCena(JogoView.class);
		
		// This flag is shared by every later carregarCena call, so from here on the window is
		// never recentered and stays wherever the user moved it.
		centralizarCena = false;
		
		if(!getParametroExterno("Jogo").isEmpty()){
			switch (getParametroExterno("Jogo")){
				case "Truco":
					entrarSalaTruco();
					break;
				case "TrucoMineiro":
					entrarSalaTrucoMineiro();
					break;
				case "Cacheta":
					entrarSalaCacheta();
					break;
			}
		}
		
		Log.gerar("fim");
	}
	
	
	public void gotoLogin() {
		loginView = (LoginView) carregarCena(LoginView.class);
	}
	
	/**
	 * The first visit loads the FXML. Later visits call initialize(null, null) again to reset the
	 * controller, then reuse its scene.
	 */
	public void gotoMesaTruco() {
		if (mesaTrucoView == null) {
			mesaTrucoView = (MesaTrucoView) carregarCena(MesaTrucoView.class);
		} else {
			mesaTrucoView.initialize(null, null);
			Transicao.exibir(stage, mesaTrucoView.getScene());
			
		}
	}
	
	/**
	 * Uses the same reuse scheme as gotoMesaTruco; focus goes to the message box only on first
	 * load.
	 */
	public void gotoMesaCacheta() {
		if (mesaCachetaView != null) {
			mesaCachetaView.initialize(null, null);
			Transicao.exibir(stage, mesaCachetaView.getScene());
		} else {
			mesaCachetaView = (MesaCachetaView) carregarCena(MesaCachetaView.class);
			mesaCachetaView.getTxtboxMensagem().requestFocus();
		}
	}
	
	private SplashView 				splashView;
	private LoginView 				loginView;
	private JogoView 				jogoView;
	private Sala4MesaView 			sala4MesaView;
	private MesaTrucoView 			mesaTrucoView;
	private MesaCachetaView			mesaCachetaView;
	private QuebraTijoloView		quebraTijoloView;

	public Sala4MesaView getSala4MesaView() {
		return sala4MesaView;
	}

	public JogoView getJogoView() {
		return jogoView;
	}

	public MesaTrucoView getMesaTrucoView() {
		return mesaTrucoView;
	}
	
	public MesaCachetaView getMesaCachetaView() {
		return mesaCachetaView;
	}
	
	public QuebraTijoloView getQuebraTijoloView() {
		return quebraTijoloView;
	}

	/**
	 * A revisit refreshes the room and shows it again. On first load a Mesa parameter seats the
	 * player directly, so Mesa=3 with Cadeira=2 calls sentarCadeira(3, CADEIRA2). A non-numeric
	 * Mesa throws NumberFormatException, and a Cadeira value that names no constant makes valueOf
	 * throw IllegalArgumentException.
	 */
	public void gotoSala4Mesa() {
		reiniciarRecebimento();
		if (sala4MesaView != null) {
			sala4MesaView.atualizarJogo();
			Transicao.exibir(stage, sala4MesaView.getScene());
			cursorNormal();
		} else {
			sala4MesaView = (Sala4MesaView) carregarCena(Sala4MesaView.class);
			sala4MesaView.getTxtboxMensagem().requestFocus();
		
			if(!getParametroExterno("Mesa").isEmpty()){
				int mesa = Integer.parseInt(getParametroExterno("Mesa"));
				CadeiraMesaType cadeiraMesaType = CadeiraMesaType.valueOf("CADEIRA" + getParametroExterno("Cadeira"));
				
				JogoFachada.getInstancia().sentarCadeira(mesa, cadeiraMesaType);
			}
		}
	}
	
	/**
	 * The receiver's selector is fixed when it starts, so it is rebuilt for the room entered.
	 */
	private void reiniciarRecebimento() {
		try {
			ProcessamentoRecebimento.getInstancia().reiniciar();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}
	
	/**
	 * Unlike the FXML screens, this builds its scene by hand on a black-filled Group and installs
	 * it directly, without Transicao. A new view is made on every call. Setting the type to
	 * QUEBRA_TIJOLO makes the close handler ignore close requests.
	 */
	public void gotoQuebraTijolo() {
		try {
			Config.initialize();
			Group root = new Group();
			quebraTijoloView = new QuebraTijoloView(root);
			
			Scene scene = new Scene(root);
			scene.setFill(Color.BLACK);
			stage.setScene(scene);
			
			quebraTijoloView.changeState(0);
			JogoFachada.setJogoType(JogoType.QUEBRA_TIJOLO);
			
			stage.show();
		} catch (Exception ex) {
			Log.gerar(ex);
		}
	}
	
	/**
	 * Never returns null: a missing map and a missing key both give an empty string, which is why
	 * callers test isEmpty.
	 */
	public String getParametroExterno(String chave){
		if(parametrosExterno == null){
			return "";
		}
		
		String retorno = parametrosExterno.get(chave);
		if(retorno == null){
			return "";
		}else{
			return retorno;
		}
	}
	
	/**
	 * After this call every parameter lookup returns empty, so automatic room and seat entry is
	 * not repeated and avisarOutroAcesso will show its notice.
	 */
	public void resetParametros(){
		parametrosExterno = null;
	}
	
	private final double opacity = 1.0;
	private final double scale = 1.0;
	private final double posicaoX = 0.0;
	private final double posicaoY = 0.0;
	private double mouseDragOffsetX = 0;
	private double mouseDragOffsetY = 0;
	
	public void cursorNormal() {
	}
	
	public void cursorWait() {
	}
	
	/**
	 * Builds a fresh facade at table 0 with no seat, then reports that position to the server as
	 * enum ordinals. It then loads the room's players by game ordinal, announces the entry over
	 * messaging and shows the room. Because the server receives ordinals, reordering JogoType or
	 * CadeiraMesaType changes the values sent.
	 */
	public void entrarSalaTruco() {
		JogoFachada.setJogoType(JogoType.TRUCO);
		JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
		
		JogoFachada.getInstancia().getListaJogadores().clear();
		
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(), JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));
		
		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
		
		gotoSala4Mesa();
	}
	
	/**
	 * Follows the same sequence as entrarSalaTruco, using the TRUCO_MINEIRO type.
	 */
	public void entrarSalaTrucoMineiro() {
		JogoFachada.setJogoType(JogoType.TRUCO_MINEIRO);
		JogoFachada.setInstancia(new TrucoFachada(0, CadeiraMesaType.NENHUM));
		
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(), JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));
		
		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
		
		gotoSala4Mesa();
	}
	
	/**
	 * Follows the same sequence, using a CachetaFachada and the CACHETA type.
	 */
	public void entrarSalaCacheta() {
		JogoFachada.setJogoType(JogoType.CACHETA);
		JogoFachada.setInstancia(new CachetaFachada(0, CadeiraMesaType.NENHUM));
		
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(), JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		
		JogoFachada.getInstancia().getListaJogadores().addAll(ConsumoRestSingleton.getInstancia().carregaListaJogador(JogoFachada.getJogoType().ordinal()));
		
		ProcessamentoEnvio.getInstancia().enviar(new EntrouSalaForm());
		
		gotoSala4Mesa();
	}
	
	/**
	 * Logs the error and shows a blocking Swing dialog, then runs the full encerrar shutdown, so
	 * any communication error ends the application.
	 */
	public void erroComunicacao(Exception ex) {
		Log.gerar(ex);
		JOptionPane.showMessageDialog(null, "Problema de conexão com servidor. \n\nVerifique sua conexão com a internet!", "Erro de Conexão",
				JOptionPane.ERROR_MESSAGE, null);
		
		encerrar();
	}
	
	private Initializable carregarCena(Class<? extends BaseFxml> classeFxml) {
		return carregarCena(classeFxml, true);
	}
	
	private boolean centralizarCena = true;
	/**
	 * Resolves /view/<SimpleName>.fxml, so a LoginView controller needs /view/LoginView.fxml on
	 * the classpath, with an AnchorPane as its root. The page is wrapped in a QuadroEscalavel and,
	 * when mostraScene is true, shown through Transicao and sized to the scene. Any failure prints
	 * the stack trace and returns null.
	 */
	private Initializable carregarCena(Class<? extends BaseFxml> classeFxml, boolean mostraScene) {
		
		Log.gerar("inicio");
		
		try {
			
			Log.gerar("### CRIANDO ===>>> " + classeFxml.getName());
			FXMLLoader loader = new FXMLLoader();
			
			String arquivoFxml = "/view/" + classeFxml.getSimpleName().replace(".", "/") + ".fxml";
			
			// The FXML is loaded from this stream while the location is also set, so relative
			// references inside the file resolve against its URL. The finally closes the stream
			// even when loading fails.
			InputStream in = Aplicacao.class.getResourceAsStream(arquivoFxml);
			
			loader.setBuilderFactory(new JavaFXBuilderFactory());
			loader.setLocation(Aplicacao.class.getResource(arquivoFxml));
			loader.setResources(ResourceBundle.getBundle("bundle.jogo"));
			
			AnchorPane page;
			
			try {
				page = loader.load(in);
			} finally {
				in.close();
			}
			
			Log.gerar("Scale = 1.0");
			page.setScaleX(1.0);
			page.setScaleY(1.0);
			
			page.layout();
			page.requestFocus();
			
			QuadroEscalavel quadroEscalavel = new QuadroEscalavel(page);
			Scene scene = new Scene(quadroEscalavel);
			
			if (mostraScene) {
				Transicao.exibir(stage, scene);
				
				stage.sizeToScene();
			}
			
			if(centralizarCena){
				stage.centerOnScreen();
			}
			
			// The controller must extend BaseFxml; otherwise this assignment throws
			// ClassCastException, which the outer catch turns into a null result.
			final BaseFxml initializable = loader.getController();
			
			initializable.setScene(scene);
			
			initializable.setApp(this);
			
			page.setOnKeyReleased(new EventHandler<KeyEvent>() {
				
				@Override
				public void handle(KeyEvent keyEvent) {
					initializable.processarTeclasAtalho(page, keyEvent);
				}
			});
			
			// Records where in the scene the press landed, so the drag keeps that point under the
			// cursor. A press at scene (100, 20) followed by a drag to screen (600, 320) puts the
			// window at (500, 300).
			page.setOnMousePressed(new EventHandler<MouseEvent>() {
				@Override
				public void handle(MouseEvent event) {
					mouseDragOffsetX = event.getSceneX();
					mouseDragOffsetY = event.getSceneY();
				}
			});
			
			// a janela so e arrastada com Ctrl pressionado
			page.setOnMouseDragged(new EventHandler<MouseEvent>() {
				@Override
				public void handle(MouseEvent event) {
					if (!event.isControlDown()) {
						return;
					}
					
					getInstancia().getStage().setX(event.getScreenX() - mouseDragOffsetX);
					getInstancia().getStage().setY(event.getScreenY() - mouseDragOffsetY);
				}
			});
			
			Log.gerar("fim");
			
			return initializable;
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return null;
	}
}
