/*
 * Sinais que um jogador de truco faz ao parceiro.
 */
package br.com.calrerix.jogos.cartas.type;

public enum SinalTrucoType {
    ZAP,
    ESCORPETA,
    ESPADA,
    OURINHO,
    AS,
    DOIS,
    TRES
}
