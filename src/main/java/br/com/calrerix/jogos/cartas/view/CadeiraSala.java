/*
 * A lobby seat widget: a fixed 52-pixel slot stacks a "+" placeholder under an avatar, with a
 * nickname label below. ocupar sets the image and name and turns on the "ocupada" pseudo-class so
 * stylesheets can change the look. liberar clears all three.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.css.PseudoClass;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Circle;

public class CadeiraSala extends VBox {

	private static final double LARGURA = 76;
	private static final double DIAMETRO = 52;
	private static final PseudoClass OCUPADA = PseudoClass.getPseudoClass("ocupada");

	private final ImageView avatar = new ImageView();
	private final Label apelido = new Label();

	public CadeiraSala() {
		avatar.setFitWidth(DIAMETRO);
		avatar.setFitHeight(DIAMETRO);
		avatar.setSmooth(true);
		// The clip circle is centred at (26, 26) with radius 26, matching the 52 by 52 fit size,
		// so the avatar is cut to a disc.
		avatar.setClip(new Circle(DIAMETRO / 2, DIAMETRO / 2, DIAMETRO / 2));

		Label vazia = new Label("+");
		vazia.getStyleClass().add("cadeira-vazia");

		// The avatar is added after the placeholder, so it paints on top of it. With no image,
		// only the "+" shows.
		StackPane assento = new StackPane(vazia, avatar);
		assento.getStyleClass().add("assento");
		assento.setMinSize(DIAMETRO, DIAMETRO);
		assento.setMaxSize(DIAMETRO, DIAMETRO);

		apelido.getStyleClass().add("cadeira-apelido");
		// The width cap matches the column's 76-pixel preferred width, so long nicknames are cut
		// off instead of widening the seat.
		apelido.setMaxWidth(LARGURA);

		getStyleClass().add("cadeira");
		setAlignment(Pos.TOP_CENTER);
		setPrefWidth(LARGURA);
		getChildren().addAll(assento, apelido);
	}

	public void ocupar(String nome, Image imagem) {
		avatar.setImage(imagem);
		apelido.setText(nome);
		pseudoClassStateChanged(OCUPADA, true);
	}

	public void liberar() {
		avatar.setImage(null);
		apelido.setText("");
		pseudoClassStateChanged(OCUPADA, false);
	}
}
