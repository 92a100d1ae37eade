/*
 * Sends chat text from the table and formats received text for display, censoring both. Outgoing
 * text is cut into pieces, and timed tasks send each piece as a DialogoMesaForm. The static
 * balloon strings are shared by every instance.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.util.Censura;

import java.util.Timer;

public class Dialogo {

    /**
     * One timer thread, shared by every instance, sends the pieces of every message.
     */
    private static final Timer TIMER = new Timer(true);

    public static String balaoVoce = "";

    public static String balaoOponenteDireita = "";

    public static String balaoParceiro = "";

    public static String balaoOponenteEsquerda = "";

    public static String balaoVisitante = "";

    private int jogoId;

    private long jogadorId;

    private String mensagem;

    public long getJogadorId() {
	return this.jogadorId;
    }

    public void setJogadorId(final long jogadorId) {
	this.jogadorId = jogadorId;
    }

    public int getJogoId() {
	return this.jogoId;
    }

    public void setJogoId(final int jogoId) {
	this.jogoId = jogoId;
    }

    public String getMensagem() {
	return this.mensagem;
    }

    public void setMensagem(final String mensagem) {
	this.mensagem = mensagem;
    }

    /**
     * Uses the parameter, not the mensagem field. Example: 250 characters go out as pieces of 100,
     * 100 and 50, scheduled at 0, 5000 and 10000 ms. An empty string still sends one empty piece,
     * because the loop body runs before the check.
     */
    public void enviar(String mensagem) {
	int quantidadeEnvio = 0;
	do
	{
	    String mensagemParcial;
	    if (mensagem.length() > 100)
	    {
		mensagemParcial = mensagem.substring(0, 100);
		mensagem = mensagem.substring(100, mensagem.length());
	    }
	    else
	    {
		mensagemParcial = mensagem;
		mensagem = "";
	    }

	    // Censoring is applied per piece, so a word cut at the 100-character boundary is checked
	    // as two halves.
	    mensagemParcial = Censura.censurar(mensagemParcial);

	    final DialogoMesaForm envioDialogoMesa = new DialogoMesaForm();
	    envioDialogoMesa.setMensagem(mensagemParcial);

	    final TarefaEnvioChat tarefaEnvioChat = new TarefaEnvioChat();
	    tarefaEnvioChat.setEnvioDialogoMesa(envioDialogoMesa);

	    TIMER.schedule(tarefaEnvioChat, quantidadeEnvio * 5000);

	    quantidadeEnvio++;

	} while (mensagem.length() > 0);

    }

    public static String formatarMensagemChat(final String quemEnviou, final String mensagem) {
	final String mensagemMostrada = Censura.censurar(mensagem);

	// The leading newline lets the result be appended to a chat log as a new line.
	String retorno = "\n";
	retorno += quemEnviou + ": " + mensagemMostrada;

	return retorno;
    }
}
