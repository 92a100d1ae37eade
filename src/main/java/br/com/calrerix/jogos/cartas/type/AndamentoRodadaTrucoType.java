/*
 * Names the first, second and third rounds of a truco hand.
 */
package br.com.calrerix.jogos.cartas.type;

public enum AndamentoRodadaTrucoType {
    PRIMEIRA,
    SEGUNDA,
    TERCEIRA
}
