/*
 * Shows the end-of-match dialog with the facade's closing message, a 30-second countdown bar and
 * two ways out. mostrar stores the board and the JogoFachada that the handlers use, so it must run
 * first; calling it again refreshes the text and the bar without adding the group twice. Both
 * exits call gravarProcessamento first. Sair also gives up the seat and switches to the room
 * screen, and when the timer reaches zero Continuar is chosen automatically.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import javafx.scene.Group;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class MensagemFimPartidaView
{
	Label lblMensagem = new Label();
	Button btnSair;
	Button btnContinuar;
	ProgressBar progressBar;
	Group group;
	Pane pane;
	AnchorPane anchorpane;
	private JogoFachada jogo;
	
	public MensagemFimPartidaView()
	{
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		
		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(30);
		btnSair.setLayoutY(130);
		btnSair.getStyleClass().add("botao-perigo");
		// Any exception from sair is logged here. The steps after the failing call are skipped, so
		// the dialog may stay up and the screen stays unchanged.
		btnSair.setOnMouseClicked(evento -> {
					try
					{
						sair();
					}
					catch (Exception ex)
					{
						Log.gerar(ex);
					}
				});
		
		btnContinuar = new Button("Continuar");
		btnContinuar.setPrefSize(120, 30);
		btnContinuar.setLayoutX(276);
		btnContinuar.setLayoutY(130);
		btnContinuar.getStyleClass().add("botao-principal");
		btnContinuar.setOnMouseClicked(evento -> continuar());
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		group = new Group();
		group.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		group.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 125);
		group.setScaleX(1.0);
		group.setScaleY(1.0);
		
		pane = new Pane();
		Estilo.vestirCaixa(pane);
		pane.setPrefSize(420, 250);
		pane.getChildren().addAll(lblMensagem, btnContinuar, btnSair, progressBar);
		
		group.getChildren().add(pane);
	}
	
	public void mostrar(AnchorPane anchorPane, JogoFachada jogo)
	{
		this.anchorpane = anchorPane;
		this.jogo = jogo;
		// No end-of-match choice is offered while a player has left or seats are being filled or
		// loaded.
		if (jogo.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA
				|| jogo.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES
				|| jogo.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES)
		{
			removerGrupo();
			return;
		}
		
		lblMensagem.setText(jogo.mensagemFimPartida());
		
		double tempoRestante = jogo.tempoRestanteSegundosEsperarJogar();
		progressBar.setProgress(tempoRestante / 30);
		if (!anchorpane.getChildren().contains(group))
		{
			anchorpane.getChildren().add(group);
		}
		// A timed-out dialog behaves as if Continuar had been clicked.
		if (tempoRestante == 0)
		{
			continuar();
		}
	}
	
	private void continuar()
	{
		jogo.gravarProcessamento();
		removerGrupo();
	}
	
	private void sair() throws ConexaoEjbException
	{
		// Processing is recorded before the seat is given up and the view switches.
		jogo.gravarProcessamento();
		jogo.levantarCadeira();
		removerGrupo();
		Aplicacao.getInstancia().gotoSala4Mesa();
	}
	
	private void removerGrupo()
	{
		if (anchorpane.getChildren().contains(group))
		{
			anchorpane.getChildren().remove(group);
		}
	}

}
