/*
 * Decorative fan of four aces in a fixed 260 by 180 pane. Each face is built once with its own
 * Rotate transform. abrir animates all rotations from 0 to angles spread evenly around the centre,
 * so the cards splay out around a shared pivot below them.
 */
package br.com.calrerix.jogos.cartas.view;

import java.util.List;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.transform.Rotate;
import javafx.util.Duration;

/**
 * Leque formado por quatro cartas que se abre com uma rotação animada.
 */
public class LequeCartas extends Pane {

	private static final double LARGURA = 260;
	private static final double ALTURA = 180;
	private static final double LARGURA_CARTA = 92;
	private static final double ALTURA_CARTA = 132;
	private static final double ANGULO_ENTRE_CARTAS = 16;
	private static final Duration DURACAO_ABERTURA = Duration.millis(900);

	private static final List<Carta> CARTAS = List.of(
		new Carta("♣", "carta-preta"),
		new Carta("♦", "carta-vermelha"),
		new Carta("♥", "carta-vermelha"),
		new Carta("♠", "carta-preta")
	);

	/**
	 * This runs in the field initialiser, before the constructor body. The CARTAS order sets paint
	 * order, so the spade, added last, is drawn on top.
	 */
	private final List<Rotate> giros = CARTAS.stream().map(this::adicionarCarta).toList();

	public LequeCartas() {
		setMinSize(LARGURA, ALTURA);
		setPrefSize(LARGURA, ALTURA);
		setMaxSize(LARGURA, ALTURA);
	}

	public void abrir() {
		// With four cards the centre is 1.5, giving angles (0 - 1.5) * 16 = -24, then -8, 8 and 24
		// degrees.
		double centro = (giros.size() - 1) / 2.0;
		KeyValue[] angulos = new KeyValue[giros.size()];

		for (int posicao = 0; posicao < angulos.length; posicao++) {
			double angulo = (posicao - centro) * ANGULO_ENTRE_CARTAS;
			angulos[posicao] = new KeyValue(giros.get(posicao).angleProperty(), angulo, Interpolator.EASE_OUT);
		}

		// The single key frame interpolates from each rotation's current angle, so calling abrir
		// again after the fan is open changes nothing visible.
		new Timeline(new KeyFrame(DURACAO_ABERTURA, angulos)).play();
	}

	private Rotate adicionarCarta(Carta carta) {
		Label indice = new Label("A\n" + carta.naipe());
		indice.getStyleClass().add("carta-indice");
		StackPane.setAlignment(indice, Pos.TOP_LEFT);

		Label naipe = new Label(carta.naipe());
		naipe.getStyleClass().add("carta-naipe");

		StackPane face = new StackPane(naipe, indice);
		face.getStyleClass().addAll("carta", carta.estilo());
		face.setPrefSize(LARGURA_CARTA, ALTURA_CARTA);
		// x = (260 - 92) / 2 = 84 centres every card horizontally. y = 180 - 132 - 24 = 24 leaves
		// 24 pixels below the cards.
		face.relocate((LARGURA - LARGURA_CARTA) / 2, ALTURA - ALTURA_CARTA - 24);

		// Pivô no centro horizontal da carta, abaixo da sua base
		Rotate giro = new Rotate(0, LARGURA_CARTA / 2, 171.6);
		// The pivot (46, 171.6) is in the card's own coordinates, 39.6 below its 132-pixel-high
		// bottom edge. Since all cards share this spot, they fan around one point.
		face.getTransforms().add(giro);
		getChildren().add(face);
		return giro;
	}

	private record Carta(String naipe, String estilo) {
	}
}
