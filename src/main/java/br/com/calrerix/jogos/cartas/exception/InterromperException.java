/*
 * Falha ao interromper a comunicação (JNDI ou JMS); guarda a causa.
 */
package br.com.calrerix.jogos.cartas.exception;

public class InterromperException extends Exception {

    private static final long serialVersionUID = 1L;

    public InterromperException(Throwable causa) {
        super(causa);
    }
}
