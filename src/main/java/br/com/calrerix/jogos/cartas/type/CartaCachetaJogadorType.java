/*
 * De onde o jogador de cacheta compra: do monte ou do lixo.
 */
package br.com.calrerix.jogos.cartas.type;

public enum CartaCachetaJogadorType {
    MONTE,
    LIXO
}
