/*
 * Asks for confirmation before the player leaves the table. The board is fixed at construction;
 * mostrar fills in the question and adds the pane, while Cancelar only removes it. Sair hides the
 * pane and switches to the room screen at once. It then sends the table notifications and releases
 * the seat on a separate thread, so the screen switch does not wait for them.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.lib.util.Log;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

import recurso.Estilo;

public class MensagemSairView
{
	Label lblMensagem;
	Button btnSair;
	Button btnCancelar;
	Pane pane;
	AnchorPane anchorpane;
	private JogoFachada jogo;
	
	public MensagemSairView(AnchorPane anchorPane)
	{
		anchorpane = anchorPane;
		lblMensagem = new Label();
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		// Pressing Sair sets the wait cursor before the click is handled.
		EventHandler<MouseEvent> onMousePressed = mouseEvent -> Aplicacao.getInstancia().cursorWait();
		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(270);
		btnSair.setLayoutY(130);
		btnSair.getStyleClass().add("botao-perigo");
		btnSair.setOnMousePressed(onMousePressed);
		btnSair.setOnMouseClicked(evento -> sair());
		
		btnCancelar = new Button("Cancelar");
		btnCancelar.setPrefSize(120, 30);
		btnCancelar.setLayoutX(30);
		btnCancelar.setLayoutY(130);
		btnCancelar.getStyleClass().add("botao-neutro");
		btnCancelar.setOnMouseClicked(evento -> cancelar());
		
		pane = new Pane();
		Estilo.vestirCaixa(pane);
		// Centres the 420×200 pane by offsetting half its width (210) and half its height (100)
		// from the board's midpoint.
		pane.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		pane.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 100);
		pane.setPrefSize(420, 200);
		pane.getChildren().addAll(lblMensagem, btnCancelar, btnSair);
		
	}
	
	public void mostrar(JogoFachada jogo)
	{
		// If the pane is already shown the call is ignored, so the stored JogoFachada stays the
		// one from the earlier call.
		if (anchorpane.getChildren().contains(pane))
		{
			return;
		}
		this.jogo = jogo;
		if (jogo.isJogoAndamento())
		{
			lblMensagem.setText("O jogo ainda está em andamento !\n" + "Deseja levantar da cadeira ?");
		}
		else
		{
			lblMensagem.setText("Deseja levantar da cadeira ?");
		}
		anchorpane.getChildren().add(pane);
	}
	
	private void cancelar()
	{
		ocultarGrupo();
	}
	
	private void sair()
	{
		ocultarGrupo();
		Aplicacao.getInstancia().gotoSala4Mesa();
		new Thread(() -> {
			// Visitors hold no seat, so nothing is sent and no seat is released for them.
			if (jogo.getCadeiraMesaType() != CadeiraMesaType.VISITANTE)
			{
				if (jogo.isVoceEstaParticipandoJogo())
				{
					// If the stage is FINALIZAR_PARTIDA the table is moved to AGUARDAR_JOGADORES;
					// at any other stage JOGADOR_SAIU_MESA is sent.
					if (jogo.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA)
					{
						ProcessamentoEnvio.getInstancia()
								.enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
					}
					else
					{
						ProcessamentoEnvio.getInstancia()
								.enviar(new AndamentoForm(AndamentoType.JOGADOR_SAIU_MESA));
					}
				}
				// The seat is released even when the player was seated but not taking part in the
				// game; failures are logged and the thread ends.
				try
				{
					jogo.levantarCadeira();
				}
				catch (Exception ex)
				{
					Log.gerar(ex);
				}
			}
			else
			{
				// The visitor stands back in the room, at table 000, without telling the table.
				jogo.voltarSala();
			}
		}).start();
	}
	
	private void ocultarGrupo()
	{
		anchorpane.getChildren().remove(pane);
	}
	
}
