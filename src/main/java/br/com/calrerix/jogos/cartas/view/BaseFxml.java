/*
 * Base for FXML controllers. Aplicacao.carregarCena gives each one its Scene and the Aplicacao,
 * and routes key releases on the page to processarTeclasAtalho. Subclasses report their size
 * through largura and altura. The helpers let a subclass minimize the shared stage, toggle
 * maximization through the scene's QuadroEscalavel root, run an exit action, or drag the window
 * from a chosen node.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.lib.ambiente.ResolucaoVideo;

import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public abstract class BaseFxml implements Initializable {
	/**
	 * The width of each button in the window-control strip, laid out as minimize, then maximize,
	 * then close.
	 */
	private static final double LARGURA_CONTROLE_JANELA = 34;
	
	private Aplicacao aplicacao;
	private Scene scene;
	private Point2D pontoArraste = Point2D.ZERO;
	
	public abstract int largura();
	
	public abstract int altura();
	
	/**
	 * With Ctrl held, * and / change window opacity in steps of 0.01. Ctrl with an arrow key moves
	 * the page by 1, and Ctrl+Shift with an arrow by 10. The Shift branches must be tested first,
	 * or the plain Ctrl branches would catch those keys too.
	 */
	public void processarTeclasAtalho(AnchorPane anchorpane, KeyEvent event) {
		
		Stage stage = Aplicacao.getInstancia().getStage();
		
		double posicaoX = anchorpane.getLayoutX();
		double posicaoY = anchorpane.getLayoutY();
		
		if(event.isControlDown() && event.getCode() == KeyCode.MULTIPLY) {
			stage.setOpacity(stage.getOpacity() + 0.01);
		} else if(event.isControlDown() && event.getCode() == KeyCode.DIVIDE) {
			stage.setOpacity(stage.getOpacity() - 0.01);
		} else if(event.isControlDown() && event.isShiftDown() && event.getCode() == KeyCode.UP) {
			posicaoY -= 10;
			anchorpane.setLayoutY(posicaoY);
		} else if(event.isControlDown() && event.isShiftDown() && event.getCode() == KeyCode.LEFT) {
			posicaoX -= 10;
			anchorpane.setLayoutX(posicaoX);
		} else if(event.isControlDown() && event.isShiftDown() && event.getCode() == KeyCode.DOWN) {
			posicaoY += 10;
			anchorpane.setLayoutY(posicaoY);
		} else if(event.isControlDown() && event.isShiftDown() && event.getCode() == KeyCode.RIGHT) {
			posicaoX += 10;
			anchorpane.setLayoutX(posicaoX);
		} else if(event.isControlDown() && event.getCode() == KeyCode.UP) {
			posicaoY -= 1;
			anchorpane.setLayoutY(posicaoY);
		} else if(event.isControlDown() && event.getCode() == KeyCode.LEFT) {
			posicaoX -= 1;
			anchorpane.setLayoutX(posicaoX);
		} else if(event.isControlDown() && event.getCode() == KeyCode.DOWN) {
			posicaoY += 1;
			anchorpane.setLayoutY(posicaoY);
		} else if(event.isControlDown() && event.getCode() == KeyCode.RIGHT) {
			posicaoX += 1;
			anchorpane.setLayoutX(posicaoX);
		}
	}
	
	public Scene getScene() {
		return scene;
	}
	
	public void setScene(Scene scene) {
		this.scene = scene;
	}
	
	public void setApp(Aplicacao aplicacao) {
		this.aplicacao = aplicacao;
	}

	public void handleMaximizarAction(ActionEvent evento){
		alternarMaximizacao();
	}

	/**
	 * Hit-tests the click's x across the control strip: below 34 minimizes, 34 up to 68 toggles
	 * maximization, and anything further right runs the caller's exit action. For example, x = 50
	 * toggles maximization.
	 */
	protected void tratarControlesJanela(MouseEvent evento, Runnable sair){
		if(evento.getX() < LARGURA_CONTROLE_JANELA){
			Aplicacao.getInstancia().getStage().setIconified(true);
		}else if(evento.getX() < LARGURA_CONTROLE_JANELA * 2){
			alternarMaximizacao();
		}else{
			sair.run();
		}
	}

	private void alternarMaximizacao(){
		// Does nothing when the root is not a QuadroEscalavel, as with a scene built outside
		// carregarCena.
		if(getScene().getRoot() instanceof QuadroEscalavel quadro){
			quadro.alternarMaximizacao();
		}
	}

	/**
	 * Uses the same press-offset technique as the Ctrl-drag in carregarCena, but only on the given
	 * node and with no Ctrl needed.
	 */
	protected void permitirArrastar(Node area){
		area.setOnMousePressed(evento -> pontoArraste = new Point2D(evento.getSceneX(), evento.getSceneY()));
		area.setOnMouseDragged(evento -> {
			Stage janela = Aplicacao.getInstancia().getStage();
			janela.setX(evento.getScreenX() - pontoArraste.getX());
			janela.setY(evento.getScreenY() - pontoArraste.getY());
		});
	}

	/**
	 * Centres the stage on the screen size from ResolucaoVideo (0 when it is not known), using
	 * this view's own width and height.
	 */
	public void ajustarTela(){
		aplicacao.getStage().setX((ResolucaoVideo.largura(0) - largura()) / 2);
		aplicacao.getStage().setY((ResolucaoVideo.altura(0) - altura()) / 2);
		getScene().getRoot().setLayoutX((largura() - largura()) / 2.0);
		getScene().getRoot().setLayoutY((altura() - altura()) / 2.0);
	}
}
