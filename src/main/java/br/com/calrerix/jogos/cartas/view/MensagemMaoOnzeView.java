/*
 * Shows the prompt offered when both partners are at eleven points, letting the player choose to
 * play the hand or run. mostrar stores the board and the TrucoFachada, fills in the message and
 * the partner's answer from respostaParceiroMaoOnze, updates the 30-second bar, and in automatic
 * mode or on timeout decides by itself. Both answers follow the same path: the facade is told that
 * the player responded, a RespostaMaoOnzeForm carrying true for play or false for run is sent
 * through ProcessamentoEnvio, and the dialog closes.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.DialogoAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class MensagemMaoOnzeView
{
	Label lblMensagem = new Label();
	Label lblDecisaoParceiro;
	Button btnCorrer;
	Button btnJogar;
	ProgressBar progressBar;
	Group group;
	Pane pane;
	AnchorPane anchorpane;
	TrucoFachada truco;
	
	public MensagemMaoOnzeView()
	{
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		lblDecisaoParceiro = new Label();
		lblDecisaoParceiro.getStyleClass().add("destaque");
		lblDecisaoParceiro.setPrefWidth(368);
		lblDecisaoParceiro.setLayoutX(20);
		lblDecisaoParceiro.setLayoutY(160);
		lblDecisaoParceiro.setAlignment(Pos.CENTER);
		
		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		btnCorrer.setLayoutY(102);
		btnCorrer.getStyleClass().add("botao-perigo");
		btnCorrer.setOnMouseClicked(evento -> correr());
		
		btnJogar = new Button("Jogar");
		btnJogar.setPrefSize(100, 30);
		btnJogar.setLayoutX(276);
		btnJogar.setLayoutY(102);
		btnJogar.getStyleClass().add("botao-principal");
		btnJogar.setOnMouseClicked(evento -> jogar());
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		group = new Group();
		// Centres the 420×250 box on the minimum board size by offsetting half its width and half
		// its height.
		group.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		group.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 125);
		group.setScaleX(1.0);
		group.setScaleY(1.0);
		
		pane = new Pane();
		Estilo.vestirCaixa(pane);
		pane.setPrefSize(420, 250);
		pane.getChildren().addAll(lblMensagem, lblDecisaoParceiro, btnCorrer, btnJogar, progressBar);
		
		group.getChildren().add(pane);
	}
	
	public void mostrar(AnchorPane anchorPane, TrucoFachada truco)
	{
		this.anchorpane = anchorPane;
		this.truco = truco;
		// With a player gone, or seats still being filled or loaded, the prompt is withdrawn
		// instead of shown.
		if (truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA
				|| truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES
				|| truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES)
		{
			removerGrupo();
			return;
		}
		
		lblMensagem.setText(JogadorSingleton.getInstancia().getApelido()+", \n"
				+ "seu parceiro e você estão com onze.\n"
				+ "Qual a sua decisão ?");
		lblDecisaoParceiro.setText(truco.respostaParceiroMaoOnze());
		
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		// For example, 10 seconds left gives progress 10 / 30, about 0.33.
		progressBar.setProgress(tempoRestante / 30);
		// Repeated calls refresh the texts without adding a second copy of the group.
		if (!anchorpane.getChildren().contains(group))
		{
			anchorpane.getChildren().add(group);
		}
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
		// no modo automático a decisão é tomada quando restam 15 segundos ou menos
		if (tempoRestante <= 15 && JogadorSingleton.getInstancia().isAutomatico())
		{
			// Automatic play follows getDecisaoMaoOnzeAutomaticoTruco, and only the run choice
			// posts a chat line before answering.
			if (truco.getDecisaoMaoOnzeAutomaticoTruco().isJogar())
			{
				jogar();
			}
			else
			{
					mensagemChatAutomaticoTruco.mandarMensagemCorrida();
					correr();
			}
		}
		else
		{
			// A manual player who lets the clock reach zero is answered as running, which sends
			// false.
			if (tempoRestante == 0)
			{
				correr();
			}
		}
	}
	
	/**
	 * In both handlers, respondeuMaoOnze is recorded before the answer is sent.
	 */
	private void correr()
	{
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(false));
		removerGrupo();
	}

	private void jogar()
	{
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(true));
		removerGrupo();
	}
	
	private void removerGrupo()
	{
		if (anchorpane.getChildren().contains(group))
		{
			anchorpane.getChildren().remove(group);
		}
	}

}
