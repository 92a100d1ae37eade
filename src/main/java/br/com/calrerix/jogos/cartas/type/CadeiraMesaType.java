/*
 * Lugar numa mesa de quatro: os parceiros são 1 e 3, 2 e 4, e o jogo anda de 1 para 2, 3 e 4.
 */
package br.com.calrerix.jogos.cartas.type;

public enum CadeiraMesaType {
    NENHUM,
    CADEIRA1,
    CADEIRA2,
    CADEIRA3,
    CADEIRA4,
    VISITANTE
}
