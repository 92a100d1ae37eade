/*
 * Builds and shows a modal notice on a transparent, undecorated stage owned by the given window.
 * The stage holds a styled box with a localized title, the supplied message and one button that
 * hides the window. mostrar blocks in showAndWait until that button closes it, so the caller
 * resumes only after the user dismisses the notice.
 */
package br.com.calrerix.jogos.cartas.view;

import java.util.ResourceBundle;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import recurso.Estilo;

public class AvisoView{
	private static final double LARGURA = 440;
	/**
	 * Transparent padding on every side of the box, so the root's preferred width is 440 + 2 × 44
	 * = 528.
	 */
	private static final double MARGEM_SOMBRA = 44;
	
	private final ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
	private final String mensagem;
	
	public AvisoView(String mensagem){
		this.mensagem = mensagem;
	}
	
	public void mostrar(Window dono){
		Stage janela = new Stage(StageStyle.TRANSPARENT);
		janela.initOwner(dono);
		// APPLICATION_MODAL blocks input to every other window of the application while the notice
		// is open.
		janela.initModality(Modality.APPLICATION_MODAL);
		janela.setScene(criarCena());
		janela.showAndWait();
	}
	
	public Scene criarCena(){
		VBox caixa = new VBox(18, criarTitulo(), criarTexto(), criarBotao());
		caixa.setAlignment(Pos.CENTER);
		caixa.setPadding(new Insets(28, 32, 26, 32));
		caixa.setPrefWidth(LARGURA);
		caixa.setMaxWidth(LARGURA);
		
		Estilo.vestirCaixa(caixa);
		
		StackPane fundo = new StackPane(caixa);
		fundo.setPadding(new Insets(MARGEM_SOMBRA));
		fundo.setStyle("-fx-background-color: transparent;");
		
		// The scene fill and the root style are both transparent, so only the styled box is
		// visible on the TRANSPARENT stage.
		return new Scene(fundo, Color.TRANSPARENT);
	}
	
	private Label criarTitulo(){
		Label titulo = new Label(textos.getString("label.aviso.jogoEncerrado"));
		titulo.getStyleClass().addAll("destaque", "titulo-aviso");
		return titulo;
	}
	
	private Label criarTexto(){
		Label texto = new Label(mensagem);
		texto.setWrapText(true);
		texto.setTextAlignment(TextAlignment.CENTER);
		texto.setAlignment(Pos.CENTER);
		return texto;
	}
	
	private Button criarBotao(){
		Button botao = new Button(textos.getString("label.aviso.entendi"));
		botao.getStyleClass().add("botao-principal");
		botao.setPrefSize(150, 34);
		// As the default button it also fires on Enter, so the keyboard can dismiss the notice.
		botao.setDefaultButton(true);
		botao.setOnAction(evento -> botao.getScene().getWindow().hide());
		return botao;
	}
}
