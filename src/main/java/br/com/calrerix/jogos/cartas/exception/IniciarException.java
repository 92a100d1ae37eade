/*
 * Falha ao iniciar a comunicação (JNDI ou JMS); guarda a causa.
 */
package br.com.calrerix.jogos.cartas.exception;

public class IniciarException extends Exception {

    private static final long serialVersionUID = 1L;

    public IniciarException(Throwable causa) {
        super(causa);
    }
}
