/*
 * Falha de comunicação com o servidor de jogos.
 */
package br.com.calrerix.lib.excecao;

public class ConexaoEjbException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConexaoEjbException(Throwable causa) {
        super(causa);
    }
}
