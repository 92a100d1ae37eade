/*
 * Início do programa: o JavaFX cria esta aplicação e ela entrega o palco e os parâmetros de
 * lançamento (--Automatico=S, --Jogo=..., --Mesa=N, --Cadeira=1..4) à Aplicacao.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.application.Application;
import javafx.stage.Stage;

public class Principal extends Application {

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage primaryStage) {
        new Aplicacao().start(primaryStage, getParameters());
    }
}
