/*
 * Shows a general message box with a single Sair button that closes it. One shared instance is
 * created lazily by getInstancia, so every caller reuses the same pane. mostrar replaces the text
 * and remembers the board, and Sair removes the pane from the board given in the last call.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class MensagemView
{
	private static MensagemView instancia;
	
	Label lblMensagem = new Label();
	Button btnSair;
	Pane pane;
	AnchorPane anchorpane;
	
	public static MensagemView getInstancia()
	{
		if (instancia == null)
		{
			instancia = new MensagemView();
		}
		return instancia;
	}
	
	private MensagemView()
	{
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		// The label is 390×150 and wraps, so long messages break into lines inside the box instead
		// of running past it.
		lblMensagem.setPrefSize(390, 150);
		lblMensagem.setWrapText(true);
		
		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(150);
		btnSair.setLayoutY(150);
		btnSair.getStyleClass().add("botao-neutro");
		
		btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent)
			{
				sair();
			}
		});
		pane = new Pane();
		Estilo.vestirCaixa(pane);
		pane.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		pane.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 100);
		pane.setPrefSize(420, 200);
		pane.getChildren().addAll(lblMensagem, btnSair);
		
	}
	
	public void mostrar(AnchorPane anchorpane, String mensagem)
	{
		this.anchorpane = anchorpane;
		lblMensagem.setText(mensagem);
		// Showing the box again while it is open only changes the text.
		if (!anchorpane.getChildren().contains(pane))
		{
			anchorpane.getChildren().add(pane);
		}
	}
	
	private void sair()
	{
		anchorpane.getChildren().remove(pane);
	}
	
}
