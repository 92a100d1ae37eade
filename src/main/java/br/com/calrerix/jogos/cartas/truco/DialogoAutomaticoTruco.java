/*
 * Sends a randomly chosen canned chat line for a call, a run or an acceptance. Each line is picked
 * from its own Mensagem list and sent through a new Dialogo, which splits and censors it.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.configuracao.Mensagem;
import br.com.calrerix.lib.util.Numero;

public class DialogoAutomaticoTruco {

    public void mandarMensagemChamada() {
	final int indice = Numero.aleatorio(0, Mensagem.LISTA_CHAMADA.size() - 1);
	final String mensagem = Mensagem.LISTA_CHAMADA.get(indice);
	new Dialogo().enviar(mensagem);
    }

    public void mandarMensagemCorrida() {
	final int indice = Numero.aleatorio(0, Mensagem.LISTA_CORRIDA.size() - 1);
	final String mensagem = Mensagem.LISTA_CORRIDA.get(indice);
	new Dialogo().enviar(mensagem);
    }

    public void mandarMensagemAceitar() {
	final int indice = Numero.aleatorio(0, Mensagem.LISTA_ACEITAR.size() - 1);
	final String mensagem = Mensagem.LISTA_ACEITAR.get(indice);
	new Dialogo().enviar(mensagem);
    }
}
