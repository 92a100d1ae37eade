/*
 * Shows the modal prompt that lets the player answer an opponent's truco raise by running,
 * accepting or raising again. mostrar is both the entry point and the refresh: it stores the board
 * and the TrucoFachada, reads the pending call from getStatusChamadaTruco, sets the texts and the
 * countdown, and in automatic mode or on timeout answers on its own. Each answer handler marks the
 * call as answered on the facade, forwards the choice to getChamadaTruco and takes the dialog off
 * the board. mostrar must run before any button can fire, because the handlers use the board and
 * facade it stores.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.truco.DialogoAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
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

public class MensagemChamadaView
{
	private Label lblMensagem = new Label();
	private Label lblDecisaoParceiro;
	private Button btnCorrer;
	private Button btnNovaChamada;
	private Button btnAceitar;
	private ProgressBar progressBar;
	private Group group;
	private Pane pane;
	private AnchorPane anchorPane;
	private TrucoFachada truco;

	public MensagemChamadaView()
	{
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		lblDecisaoParceiro = new Label();
		lblDecisaoParceiro.getStyleClass().add("destaque");
		lblDecisaoParceiro.setPrefWidth(368);
		lblDecisaoParceiro.setLayoutX(20);
		lblDecisaoParceiro.setLayoutY(160);
		lblDecisaoParceiro.setAlignment(Pos.CENTER);

		btnAceitar = new Button("Aceitar");
		btnAceitar.setPrefSize(100, 30);
		btnAceitar.setLayoutX(151);
		btnAceitar.setLayoutY(102);
		btnAceitar.getStyleClass().add("botao-principal");
		btnAceitar.setOnMouseClicked(evento -> aceitar());

		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		btnCorrer.setLayoutY(102);
		btnCorrer.getStyleClass().add("botao-perigo");
		btnCorrer.setOnMouseClicked(evento -> correr());

		btnNovaChamada = new Button("Seis");
		btnNovaChamada.setPrefSize(100, 30);
		btnNovaChamada.setLayoutX(276);
		btnNovaChamada.setLayoutY(102);
		btnNovaChamada.getStyleClass().add("botao-aposta");
		btnNovaChamada.setOnMouseClicked(evento -> novaChamada());

		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);

		group = new Group();
		// Centres the 420×250 pane by offsetting half its width (210) and half its height (125)
		// from the midpoint of the minimum board size.
		group.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		group.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 125);
		group.setScaleX(1.0);
		group.setScaleY(1.0);

		pane = new Pane();
		Estilo.vestirCaixa(pane);
		pane.setPrefSize(420, 250);
		pane.getChildren().addAll(lblMensagem, lblDecisaoParceiro, btnCorrer, btnAceitar, btnNovaChamada, progressBar);

		group.getChildren().add(pane);
	}

	public void mostrar(AnchorPane anchorPane, TrucoFachada truco)
	{
		this.anchorPane = anchorPane;
		this.truco = truco;
		// While a player has left, or seats are still being filled or loaded, there is nothing to
		// answer, so the dialog is taken down and nothing else changes.
		if (truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA
				|| truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES
				|| truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES)
		{
			removerGrupo();
			return;
		}

		// The raise button offers the step above the call being made: TRUCO leads to SEIS, SEIS to
		// NOVE, and NOVE to DOZE. Aceitar starts at its own slot, x 151, on every call.
		btnAceitar.setLayoutX(151);
		if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.TRUCO)
		{
			btnNovaChamada.setText(AcaoTrucoType.SEIS.name());
			btnNovaChamada.setVisible(true);
		}
		else
		{
			if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.SEIS)
			{
				btnNovaChamada.setText(AcaoTrucoType.NOVE.name());
				btnNovaChamada.setVisible(true);
			}
			else
			{
				if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.NOVE)
				{
					btnNovaChamada.setText(AcaoTrucoType.DOZE.name());
					btnNovaChamada.setVisible(true);
				}
				else
				{
					// Any other call has no step above it here, so the raise button is hidden and
					// Aceitar moves into its slot at x 276.
					btnNovaChamada.setVisible(false);
					btnAceitar.setLayoutX(btnNovaChamada.getLayoutX());
					btnAceitar.setLayoutY(btnNovaChamada.getLayoutY());
				}
			}
		}
		lblMensagem.setText(JogadorSingleton.getInstancia().getApelido() + ", \n"
				+ "Seu oponente está pedindo " + truco.getStatusChamadaTruco().responder() + " !\n"
				+ "Qual a sua decisão ?");
		lblDecisaoParceiro.setText(truco.getStatusChamadaTruco().respostaParceiro());

		// The bar uses a 30-second scale, so 15 seconds left sets progress to 0.5.
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		progressBar.setProgress(tempoRestante / 30);
		// Calling mostrar again only refreshes the texts and the bar; the group is added once.
		if (!anchorPane.getChildren().contains(group))
		{
			anchorPane.getChildren().add(group);
		}
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
		// no modo automático a decisão é tomada quando restam 15 segundos ou menos
		if (tempoRestante <= 15 && JogadorSingleton.getInstancia().isAutomatico())
		{
			// Raising is checked before accepting. Accepting and running both post a chat line
			// through DialogoAutomaticoTruco before answering, and a remaining time of zero also
			// lands in this branch.
			if (truco.getDecisaoChamadaAutomaticoTruco().isNovaChamada())
			{
				novaChamada();
			}
			else
			{
				if (truco.getDecisaoChamadaAutomaticoTruco().isAceitar())
				{
					mensagemChatAutomaticoTruco.mandarMensagemAceitar();
					aceitar();
				}
				else
				{
					mensagemChatAutomaticoTruco.mandarMensagemCorrida();
					correr();
				}
			}
		}
		else
		{
			// Outside automatic mode, letting the clock run out counts as running.
			if (tempoRestante == 0)
			{
				correr();
			}
		}
	}

	/**
	 * Each answer sets the answered flag before forwarding the choice, then closes the dialog; the
	 * three handlers differ only in which ChamadaTruco method they call.
	 */
	private void correr()
	{
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().correr();
		removerGrupo();
	}

	private void aceitar()
	{
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().aceitar();
		removerGrupo();
	}

	private void novaChamada()
	{
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().chamar();
		removerGrupo();
	}

	/**
	 * Membership is checked first, so closing a dialog that is already hidden does nothing.
	 */
	void removerGrupo()
	{
		if (anchorPane.getChildren().contains(group))
		{
			anchorPane.getChildren().remove(group);
		}
	}
}
