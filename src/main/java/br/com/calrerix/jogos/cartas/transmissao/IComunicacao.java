/*
 * Start and stop contract shared by the timer tasks, the polling loop and the JMS sender and
 * receiver.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;

public interface IComunicacao {

    public void iniciar() throws IniciarException;

    public void interromper() throws InterromperException;

}
