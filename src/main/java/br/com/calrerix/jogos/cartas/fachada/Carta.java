/*
 * Uma carta do baralho, escrita nas mensagens como o valor seguido da letra do naipe: "7O" é o sete
 * de ouros, "10C" o dez de copas. Naipes: O ouros, E espadas, C copas, P paus.
 */
package br.com.calrerix.jogos.cartas.fachada;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public record Carta(String valor, char naipe) {

    public static final String NAIPES = "OECP";

    public static Carta ler(String texto) {
        return new Carta(texto.substring(0, texto.length() - 1), texto.charAt(texto.length() - 1));
    }

    /**
     * Lê uma lista escrita por escrever; o texto vazio é a lista vazia.
     */
    public static List<Carta> lerLista(String texto) {
        List<Carta> cartas = new ArrayList<>();
        if (!texto.isEmpty()) {
            Arrays.stream(texto.split(",")).map(Carta::ler).forEach(cartas::add);
        }
        return cartas;
    }

    public static String escrever(List<Carta> cartas) {
        return cartas.stream().map(Carta::toString).collect(Collectors.joining(","));
    }

    /**
     * Todas as cartas dos valores dados, em cada naipe, embaralhadas.
     */
    public static List<Carta> embaralhar(List<String> valores) {
        List<Carta> baralho = new ArrayList<>();
        for (String valor : valores) {
            for (char naipe : NAIPES.toCharArray()) {
                baralho.add(new Carta(valor, naipe));
            }
        }
        Collections.shuffle(baralho);
        return baralho;
    }

    public boolean isVermelha() {
        return naipe == 'O' || naipe == 'C';
    }

    public String getSimboloNaipe() {
        return String.valueOf("♦♠♥♣".charAt(NAIPES.indexOf(naipe)));
    }

    @Override
    public String toString() {
        return valor + naipe;
    }
}
