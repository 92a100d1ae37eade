/*
 * Imagens do JavaFX carregadas uma vez dos endereços de recurso.Imagem: o ícone da janela e os
 * avatares redondos.
 */
package br.com.calrerix.jogos.cartas.util;

import br.com.calrerix.jogos.cartas.type.SexoType;

import java.util.EnumMap;
import java.util.Map;

import javafx.scene.image.Image;

import recurso.Imagem;

public class ImagemFx {

    private static ImagemFx instancia;

    private final Imagem imagem = new Imagem();
    private final Map<SexoType, Image> avatares = new EnumMap<>(SexoType.class);
    private Image imgIcone;

    public static synchronized ImagemFx getInstancia() {
        if (instancia == null) {
            instancia = new ImagemFx();
        }
        return instancia;
    }

    private ImagemFx() {
    }

    public Image getImgIcone() {
        if (imgIcone == null) {
            imgIcone = new Image(imagem.getIcone());
        }
        return imgIcone;
    }

    /**
     * Os jogadores ainda não têm foto própria: o avatar vem do sexo, e o apelido fica para quando
     * tiverem.
     */
    public synchronized Image getAvatar(String apelido, SexoType sexo) {
        return avatares.computeIfAbsent(sexo, tipo -> Retrato.arredondar(
                new Image(tipo == SexoType.FEMININO ? imagem.getAvatarFeminino() : imagem.getAvatarMasculino())));
    }
}
