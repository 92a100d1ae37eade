/*
 * Login recusado; a mensagem é o motivo mostrado ao jogador.
 */
package br.com.calrerix.lib.excecao;

public class LoginException extends Exception {

    private static final long serialVersionUID = 1L;

    public LoginException(String mensagem) {
        super(mensagem);
    }
}
