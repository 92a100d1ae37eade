/*
 * Holds the JavaFX Scene that concrete views draw into, and static helpers that fit a layout
 * designed at LARGURA_MINIMO by ALTURA_MINIMO onto the screen reported by ResolucaoVideo.
 * ajustarTela takes the offsets from largura() and altura() and the scales from fatorLargura() and
 * fatorAltura(). Subclasses supply inicializar, which mostrar runs.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.lib.ambiente.Ambiente;
import br.com.calrerix.lib.ambiente.ResolucaoVideo;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.paint.Color;

public abstract class BaseView {

	public static float LARGURA_MINIMO = 1024.0f;
	public static float ALTURA_MINIMO = 768.0f;
	
	/**
	 * These are mutable static flags that every factor call reads, so changing one affects all
	 * later calls to ajustarTela. TELA_INTEIRA forces scaling to the screen even when the screen
	 * is larger than the minimum size.
	 */
	public static boolean ALINHAR_TELA = false;
	public static boolean TELA_INTEIRA = false;
	
	private Scene scene;
	private Group group = new Group();
	
	/**
	 * Construtor padrão.
	 * 
	 * @param width largura
	 * @param height altura
	 */
	public BaseView(double width, double height) {
		// The scene's root is the group built in the field initialiser, so nodes added to
		// getGroup() appear in this scene.
		scene = new Scene(group, width, height, Color.WHITE);
	}
	
	public Group getGroup() {
		return group;
	}

	public void setGroup(Group group) {
		this.group = group;
		scene.setRoot(group);
	}
	

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	/**
	 * Ajustar a tela ao centro.
	 * 
	 * @param node Nó para centralizar
	 */
	public static void ajustarTela(Node node) {
		// The offset is half the gap between the scaled screen size and the design size, which
		// centres the node. When the scaled size is smaller, the offset is negative.
		node.setLayoutX((largura() - LARGURA_MINIMO) / 2.0);
		node.setLayoutY((altura() - ALTURA_MINIMO) / 2.0);

		node.setScaleX(fatorLargura());
		node.setScaleY(fatorAltura());
	}
	
	/**
	 * Retornar altura do vídeo já ajustado o fator de proporção.
	 * 
	 * @return Altura
	 */
	public static float altura() {
		return ResolucaoVideo.altura(ALTURA_MINIMO) * fatorAltura();
	}
	
	/**
	 * Retornar largura do vídeo já ajustado o fator de proporção.
	 * 
	 * @return Largura.
	 */
	public static float largura() {
		return ResolucaoVideo.largura(LARGURA_MINIMO) * fatorLargura();
	}
	
	public static float fatorLargura() {
		float retorno;

		// When Ambiente.ambienteWESA() is true, a fixed factor of 0.4 wins over both other
		// branches.
		if (Ambiente.ambienteWESA()) {
			retorno = 0.4f;
		} else if (TELA_INTEIRA) {
			// In full screen the factor can be above 1. For example, a 1920 screen gives 1920 /
			// 1024 = 1.875.
			retorno = ResolucaoVideo.largura(0) / LARGURA_MINIMO;
		} else if (ResolucaoVideo.largura(0) < LARGURA_MINIMO) {
			// Otherwise the factor only shrinks. For example, an 800 screen gives 800 / 1024 =
			// 0.78125, and any width of at least 1024 keeps 1.0.
			retorno = ResolucaoVideo.largura(0) / LARGURA_MINIMO;
		} else {
			retorno = 1.0f;
		}

		return retorno;
	}

	public static float fatorAltura() {
		float retorno;

		if (Ambiente.ambienteWESA()) {
			retorno = 0.4f;
		} else if (TELA_INTEIRA) {
			retorno = ResolucaoVideo.altura(0) / ALTURA_MINIMO;
		} else if (ResolucaoVideo.altura(0) < ALTURA_MINIMO) {
			retorno = ResolucaoVideo.altura(0) / ALTURA_MINIMO;
		} else {
			retorno = 1.0f;
		}

		return retorno;
	}

	/**
	 * Chamar por obrigação na exibição da view.
	 */
	public void mostrar() {
		inicializar();
	}
	/**
	 * Rotina para inicializar a sua própria view.
	 */
	public abstract void inicializar();
}
