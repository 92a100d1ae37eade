/*
 * Conta de acesso ao broker de mensagens.
 */
package br.com.calrerix.jogos.cartas.form;

public record ContaMensageria(String usuario, String senha) {
}
