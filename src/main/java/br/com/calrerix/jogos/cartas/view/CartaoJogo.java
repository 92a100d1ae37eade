/*
 * A tile for one game: an art strip with two suit labels sits above name, description and status
 * text. The setters write into the labels. setNaipes splits its string across the two art labels,
 * while setCor and the status methods add style classes that stylesheets key on.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class CartaoJogo extends VBox {

	/**
	 * Fields initialise in declaration order, so both card labels exist before the arte HBox is
	 * built from them.
	 */
	private final Label primeiraCarta = criarTexto("carta-arte", "carta-esquerda");
	private final Label segundaCarta = criarTexto("carta-arte", "carta-direita");
	private final HBox arte = new HBox(primeiraCarta, segundaCarta);
	private final Label nome = criarTexto("cartao-nome");
	private final Label descricao = criarTexto("texto-suave");
	private final Label situacao = criarTexto("situacao");
	private String naipes = "";
	private String cor = "";

	public CartaoJogo() {
		getStyleClass().add("cartao-jogo");
		arte.getStyleClass().add("cartao-arte");
		arte.setAlignment(Pos.CENTER);
		VBox texto = new VBox(nome, descricao, situacao);
		texto.getStyleClass().add("cartao-texto");
		getChildren().addAll(arte, texto);
	}

	public void mostrarOnline(String texto) {
		situacao.setText(texto);
		// Each status call adds its class without removing the other, so a tile marked both ways
		// carries "disponivel" and "em-breve".
		getStyleClass().add("disponivel");
	}

	public void marcarEmBreve(String texto) {
		situacao.setText(texto);
		getStyleClass().add("em-breve");
	}

	public String getNome() {
		return nome.getText();
	}

	public void setNome(String texto) {
		nome.setText(texto);
	}

	public String getDescricao() {
		return descricao.getText();
	}

	public void setDescricao(String texto) {
		descricao.setText(texto);
	}

	public String getNaipes() {
		return naipes;
	}

	public void setNaipes(String naipes) {
		this.naipes = naipes;
		// The first character goes to the left label and the rest to the right, so "♣♦" shows "♣"
		// and "♦". The string needs at least one character, because substring(0, 1) throws
		// StringIndexOutOfBoundsException on an empty string.
		primeiraCarta.setText(naipes.substring(0, 1));
		segundaCarta.setText(naipes.substring(1));
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
		// The class is "cor-" plus the value, for example "cor-vermelha". Each call adds another
		// class, and earlier ones stay.
		arte.getStyleClass().add("cor-" + cor);
	}

	private static Label criarTexto(String... estilos) {
		Label texto = new Label();
		texto.getStyleClass().addAll(estilos);
		return texto;
	}
}
